/*
 * Reads and writes AppointmentServiceRequest for Moshi as a JSON object with a single required
 * serviceId string.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AppointmentServiceRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppointmentServiceRequest>() {
  /**
   * Index 0 in the when below refers to serviceId in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceId")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AppointmentServiceRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AppointmentServiceRequest {
    var serviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws instead of leaving the field unset.
        0 -> serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
            "serviceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared in the object throws a missing-property error here.
    return AppointmentServiceRequest(
        serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppointmentServiceRequest?) {
    // Only non-null values are written; a nullable wrapper must handle null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceId")
    stringAdapter.toJson(writer, value_.serviceId)
    writer.endObject()
  }
}
