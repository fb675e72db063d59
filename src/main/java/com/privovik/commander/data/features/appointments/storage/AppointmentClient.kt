/*
 * Client id, name parts and notes embedded into an appointment row.
 */
package com.privovik.commander.data.features.appointments.storage

data class AppointmentClient(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val notes: String?
)
