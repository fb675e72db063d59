/*
 * Reads and writes ExportSalesReportStatusRequest as a JSON object with two string fields, shopId
 * and barberId, and one String adapter serves both. fromJson accepts the fields in any order and
 * holds them in nullable locals until the object is closed. It builds the request only after
 * endObject, so a field given as null or left out throws instead of producing a partial object.
 * toJson always writes shopId first, then barberId.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportSalesReportStatusRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExportSalesReportStatusRequest>() {
  /**
   * The order of names sets the indexes that selectName returns: 0 for shopId, 1 for barberId and
   * -1 for any other name, which the when branches depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shopId",
      "barberId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shopId")

  @Suppress("DEPRECATION_ERROR")
  public override fun fromJson(reader: JsonReader): ExportSalesReportStatusRequest {
    var shopId: String? = null
    var barberId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here at once. A key that never appears is
        // caught later, when the request is built.
        0 -> shopId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("shopId", "shopId", reader)
        1 -> barberId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("barberId", "barberId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so extra fields
          // in the payload are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, because each match overwrites the local.
    return ExportSalesReportStatusRequest(
        shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader)
    )
  }

  @Suppress("DEPRECATION_ERROR")
  public override fun toJson(writer: JsonWriter, value_: ExportSalesReportStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shopId")
    stringAdapter.toJson(writer, value_.shopId)
    writer.name("barberId")
    stringAdapter.toJson(writer, value_.barberId)
    writer.endObject()
  }

  /**
   * The initial capacity of 52 is 21 characters of prefix, plus 30 for the class name, plus 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ExportSalesReportStatusRequest").append(')')
    }
}
