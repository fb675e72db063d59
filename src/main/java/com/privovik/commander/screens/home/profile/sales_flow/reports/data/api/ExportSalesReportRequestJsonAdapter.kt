/*
 * Moshi adapter that reads and writes ExportSalesReportRequest as a JSON object with five string
 * fields. fromJson matches each name against options by index and fills nullable locals. It then
 * builds the request and throws if a field was null or absent. toJson writes all five fields in a
 * fixed order. One String adapter from the supplied Moshi instance handles every field.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ExportSalesReportRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExportSalesReportRequest>() {
  /**
   * The order of these names sets the indexes 0 to 4 that selectName returns. Reordering them
   * means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "shopId",
      "barberId",
      "fromDate",
      "toDate",
      "email",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shopId")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExportSalesReportRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): ExportSalesReportRequest {
    var shopId: String? = null
    var barberId: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so unexpected fields are skipped with
      // their values instead of failing.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, separately from a field that never appears.
        0 -> shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId",
            "shopId", reader)
        1 -> barberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberId",
            "barberId", reader)
        2 -> fromDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromDate",
            "fromDate", reader)
        3 -> toDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toDate", "toDate",
            reader)
        4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are reported only after the whole object is read. If a name appears twice,
    // its last value wins.
    return ExportSalesReportRequest(
        shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
        fromDate = fromDate ?: throw Util.missingProperty("fromDate", "fromDate", reader),
        toDate = toDate ?: throw Util.missingProperty("toDate", "toDate", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExportSalesReportRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in declaration order, and each non-null value is written through the
    // shared String adapter.
    writer.beginObject()
    writer.name("shopId")
    stringAdapter.toJson(writer, value_.shopId)
    writer.name("barberId")
    stringAdapter.toJson(writer, value_.barberId)
    writer.name("fromDate")
    stringAdapter.toJson(writer, value_.fromDate)
    writer.name("toDate")
    stringAdapter.toJson(writer, value_.toDate)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
