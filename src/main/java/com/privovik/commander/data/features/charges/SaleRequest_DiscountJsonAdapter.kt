/*
 * Reads and writes a discount as a JSON object whose only recognised key is id, which must hold a
 * non-null string. Any other keys are skipped, and the presence of id is checked once the object
 * closes.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaleRequest_DiscountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaleRequest.Discount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Capacity 42 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SaleRequest.Discount").append(')') }

  override fun fromJson(reader: JsonReader): SaleRequest.Discount {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null id throws unexpectedNull here, while a missing id throws
          // missingProperty when the Discount is constructed below.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SaleRequest.Discount(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaleRequest.Discount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
