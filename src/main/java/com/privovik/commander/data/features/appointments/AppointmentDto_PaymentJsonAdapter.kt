/*
 * Reads and writes AppointmentDto.Payment, whose only JSON key, paymentTypes, holds a list of
 * Appointment.PaymentType converted by an adapter taken from the Moshi instance. fromJson requires
 * that key to be present and non-null and skips every other key.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppointmentDto_PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentDto.Payment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentTypes")

  private val listOfPaymentTypeAdapter: JsonAdapter<List<Appointment.PaymentType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Appointment.PaymentType::class.java),
      emptySet(), "paymentTypes")

  /**
   * Capacity 44 equals the label length: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppointmentDto.Payment").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentDto.Payment {
    var paymentTypes: List<Appointment.PaymentType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws unexpectedNull, while an absent key is reported after the loop
          // by missingProperty, so the two cases fail with different messages.
          paymentTypes = listOfPaymentTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentTypes", "paymentTypes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppointmentDto.Payment(
        paymentTypes = paymentTypes ?: throw Util.missingProperty("paymentTypes", "paymentTypes",
            reader)
    )
  }

  /**
   * Writes the list under the same key that fromJson reads, so the output reads back into an equal
   * payment.
   */
  override fun toJson(writer: JsonWriter, value_: AppointmentDto.Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentTypes")
    listOfPaymentTypeAdapter.toJson(writer, value_.paymentTypes)
    writer.endObject()
  }
}
