package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.appointments.Appointment

internal class UpdateAppointmentInTimesheet(
    private val updatedAppointments: List<Appointment>?,
    private val appointment: Appointment
) : (Timesheet?) -> Timesheet? {

    override fun invoke(timesheet: Timesheet?): Timesheet? {
        return timesheet?.let {
            // With no updated list, the timesheet keeps only this one appointment and all others
            // are discarded.
            val newAppointments = updatedAppointments ?: listOf(appointment)
            it.copy(appointments = newAppointments)
        }
    }
}
