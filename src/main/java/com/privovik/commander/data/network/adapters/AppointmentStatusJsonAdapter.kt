/*
 * Converts Appointment.Status to and from the integer held in its value property.
 */
package com.privovik.commander.data.network.adapters

import com.privovik.commander.data.features.appointments.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class AppointmentStatusJsonAdapter : JsonAdapter<Appointment.Status>() {
    override fun fromJson(reader: JsonReader): Appointment.Status {
        // nextInt throws on a null or non-numeric token, so only numbers that match no status
        // reach the fallback.
        val value: Int = reader.nextInt()
        // Any unmatched number maps to Initial.
        return Appointment.Status.values()
            .firstOrNull { it.value == value } ?: Appointment.Status.Initial
    }

    override fun toJson(writer: JsonWriter, value: Appointment.Status?) {
        // A null status is written as JSON null.
        writer.value(value?.value);
    }
}
