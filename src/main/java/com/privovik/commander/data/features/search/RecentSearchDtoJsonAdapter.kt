/*
 * Converts RecentSearchDto to and from a JSON object with the keys id, text, type and added, using
 * Moshi adapters for String, SearchResult.Type and Long. fromJson collects each field as a
 * nullable local, skips unknown keys, and then throws if any of the four is missing. toJson writes
 * all four fields in a fixed order and rejects a null value.
 */
package com.privovik.commander.data.features.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecentSearchDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecentSearchDto>() {
  /**
   * The index of each name here selects a branch in fromJson: 0 is id, 1 is text, 2 is type and 3
   * is added.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "type", "added")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<SearchResult.Type> =
      moshi.adapter(SearchResult.Type::class.java, emptySet(), "type")

  /**
   * The property is addedAtTs but the JSON key is added, so the error messages name both.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "addedAtTs")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecentSearchDto").append(')') }

  public override fun fromJson(reader: JsonReader): RecentSearchDto {
    var id: String? = null
    var text: String? = null
    var type: SearchResult.Type? = null
    var addedAtTs: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, so a present-but-null key fails differently from a
        // missing one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> addedAtTs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedAtTs",
            "added", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins; for example, {"id":"a","id":"b",…} yields id
    // "b".
    return RecentSearchDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        addedAtTs = addedAtTs ?: throw Util.missingProperty("addedAtTs", "added", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecentSearchDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("added")
    longAdapter.toJson(writer, value_.addedAtTs)
    writer.endObject()
  }
}
