/*
 * Reads and writes ExportSalesReportStatusResponse.Data as a JSON object with a single required
 * string field, email. fromJson skips any other keys and throws when email is null or absent.
 * toJson writes only email.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportSalesReportStatusResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExportSalesReportStatusResponse.Data>() {
  /**
   * selectName returns 0 for email and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Suppress("DEPRECATION_ERROR")
  public override
      fun fromJson(reader: JsonReader): ExportSalesReportStatusResponse.Data {
    var email: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for email throws here, while an absent email is caught when the object is
        // built.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown name and its value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If email appears more than once, the last value read is used.
    return ExportSalesReportStatusResponse.Data(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  @Suppress("DEPRECATION_ERROR")
  public override
      fun toJson(writer: JsonWriter, value_: ExportSalesReportStatusResponse.Data?) {
    // Writing a null Data throws; callers that need nulls must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  /**
   * The capacity is 58, which is 21 characters of prefix, plus 36 for the class name, plus 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ExportSalesReportStatusResponse.Data").append(')')
    }
}
