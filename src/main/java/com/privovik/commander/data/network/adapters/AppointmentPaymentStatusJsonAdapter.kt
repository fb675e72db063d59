/*
 * Converts Appointment.PaymentStatus to and from its enum constant name as a JSON string.
 */
package com.privovik.commander.data.network.adapters

import com.privovik.commander.data.features.appointments.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class AppointmentPaymentStatusJsonAdapter : JsonAdapter<Appointment.PaymentStatus>() {

    override fun fromJson(reader: JsonReader): Appointment.PaymentStatus {
        // A JSON null is still consumed so the reader moves past it, and it leaves name null,
        // which matches no constant.
        val name =
            if (reader.peek() != JsonReader.Token.NULL) reader.nextString()
            else reader.skipValue().let { null }
        // The match ignores case, and a null or unrecognised name falls back to Unpaid instead of
        // failing.
        return Appointment.PaymentStatus
            .values()
            .firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Appointment.PaymentStatus.Unpaid
    }

    override fun toJson(writer: JsonWriter, value: Appointment.PaymentStatus?) {
        // A null status is written as JSON null.
        writer.value(value?.name)
    }
}
