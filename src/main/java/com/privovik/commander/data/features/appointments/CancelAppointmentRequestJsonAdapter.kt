/*
 * Reads and writes CancelAppointmentRequest for Moshi as a JSON object with two required booleans.
 * fromJson collects each field into a nullable local while scanning keys, then builds the object
 * after endObject, throwing if either key never appeared. toJson writes both keys in a fixed
 * order.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CancelAppointmentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelAppointmentRequest>() {
  /**
   * Positions here match the when branches: 0 is cancelAllRecurring and 1 is sendNotifications.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("cancelAllRecurring", "sendNotifications")

  /**
   * One Boolean adapter serves both fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "cancelAllRecurring")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CancelAppointmentRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CancelAppointmentRequest {
    var cancelAllRecurring: Boolean? = null
    var sendNotifications: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws rather than defaulting to false.
        0 -> cancelAllRecurring = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cancelAllRecurring", "cancelAllRecurring", reader)
        1 -> sendNotifications = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sendNotifications", "sendNotifications", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"cancelAllRecurring":true} on its own fails here because sendNotifications is
    // missing.
    return CancelAppointmentRequest(
        cancelAllRecurring = cancelAllRecurring ?: throw
            Util.missingProperty("cancelAllRecurring", "cancelAllRecurring", reader),
        sendNotifications = sendNotifications ?: throw
            Util.missingProperty("sendNotifications", "sendNotifications", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CancelAppointmentRequest?) {
    // Null values throw; callers that want null output must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancelAllRecurring")
    booleanAdapter.toJson(writer, value_.cancelAllRecurring)
    writer.name("sendNotifications")
    booleanAdapter.toJson(writer, value_.sendNotifications)
    writer.endObject()
  }
}
