/*
 * Lets Room keep a payment type list as one string of enum names joined by comma and space.
 */
package com.privovik.commander.data.features.appointments.storage

import androidx.room.TypeConverter
import com.privovik.commander.data.features.appointments.Appointment

internal class AppointmentPaymentTypeListConverter {

    @TypeConverter
    fun toString(types: List<Appointment.PaymentType>): String {
        return types.joinToString { it.name }
    }

    @TypeConverter
    fun fromString(string: String): List<Appointment.PaymentType> {
        // Empty text returns an empty list, because splitting it yields one blank name that
        // valueOf would reject.
        return string.ifEmpty { return emptyList() }
            .split(", ")
            .map { Appointment.PaymentType.valueOf(it) }
    }

}
