/*
 * Reads and writes CategoriesResponse as a JSON object with "count" and "rows" keys, using Moshi
 * adapters for Int and List<CategoryDto> that are created once in the constructor. fromJson walks
 * the object's names and matches each one against options by index, skipping unknown keys, while
 * toJson writes both keys in a fixed order. Both fields are required and non-null, so a JSON null
 * or a missing key throws.
 */
package com.privovik.common.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoriesResponse>() {
  /**
   * Index order matters: selectName returns 0 for "count" and 1 for "rows", which must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "rows")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  private val listOfCategoryDtoAdapter: JsonAdapter<List<CategoryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDto::class.java),
      emptySet(), "categories")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CategoriesResponse").append(')') }

  override fun fromJson(reader: JsonReader): CategoriesResponse {
    var count: Int? = null
    var categories: List<CategoryDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> categories = listOfCategoryDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categories", "rows", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local variable null, so the missing-property error is
    // raised here, after the whole object has been consumed.
    return CategoriesResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        categories = categories ?: throw Util.missingProperty("categories", "rows", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("rows")
    listOfCategoryDtoAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
