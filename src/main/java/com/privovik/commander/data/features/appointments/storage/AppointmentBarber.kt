/*
 * Barber id and name parts stored as embedded appointment columns.
 */
package com.privovik.commander.data.features.appointments.storage

data class AppointmentBarber(
    val id: String,
    val firstName: String?,
    val lastName: String?
)
