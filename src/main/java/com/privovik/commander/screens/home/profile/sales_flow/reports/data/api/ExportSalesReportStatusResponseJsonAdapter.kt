/*
 * Reads and writes ExportSalesReportStatusResponse as a JSON object with four required fields,
 * delegating each one to an adapter obtained from the Moshi instance. The nested data object goes
 * to the adapter for ExportSalesReportStatusResponse.Data, and createdAt goes to whatever
 * ZonedDateTime adapter that instance provides. fromJson collects the fields in any order and
 * throws if any of them is null or missing. toJson writes them in a fixed order: id, status,
 * createdAt, data.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class ExportSalesReportStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExportSalesReportStatusResponse>() {
  /**
   * The indexes 0 to 3 returned by selectName follow this order and must stay aligned with the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "createdAt",
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val statusAdapter: JsonAdapter<ExportSalesReportStatusResponse.Status> =
      moshi.adapter(ExportSalesReportStatusResponse.Status::class.java, emptySet(), "status")

  /**
   * Moshi has no built-in java.time support, so the Moshi instance passed in must be able to
   * supply a ZonedDateTime adapter, or creating this adapter fails.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  private val dataAdapter: JsonAdapter<ExportSalesReportStatusResponse.Data> =
      moshi.adapter(ExportSalesReportStatusResponse.Data::class.java, emptySet(), "data")

  @Suppress("DEPRECATION_ERROR")
  public override fun fromJson(reader: JsonReader): ExportSalesReportStatusResponse {
    var id: Int? = null
    var status: ExportSalesReportStatusResponse.Status? = null
    var createdAt: ZonedDateTime? = null
    var data_: ExportSalesReportStatusResponse.Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The int adapter rejects a number that is fractional or out of Int range, such as
        // 2147483648.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        2 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)
        // The error reports the Kotlin property as data_ and the JSON key as data.
        3 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required: a missing key throws here, naming the key, even if all the other
    // fields were read.
    return ExportSalesReportStatusResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  @Suppress("DEPRECATION_ERROR")
  public override fun toJson(writer: JsonWriter, value_: ExportSalesReportStatusResponse?) {
    // Nullable values must go through nullSafe(). A bare null given to this adapter throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("createdAt")
    zonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity is 53, which is 21 characters of prefix, plus 31 for the class name, plus 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ExportSalesReportStatusResponse").append(')')
    }
}
