/*
 * A reusable function object for timesheets: a non-null list replaces all appointments as given,
 * unsorted, while a null timesheet stays null.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.appointments.Appointment

internal class UpdateAppointmentInTimesheet(
    private val updatedAppointments: List<Appointment>?,
    private val appointment: Appointment
) : (Timesheet?) -> Timesheet? {

    override fun invoke(timesheet: Timesheet?): Timesheet? {
        return timesheet?.let {
            // With no updated list, only the appointment with this id is replaced.
            val newAppointments = updatedAppointments ?: it.appointments.map { a -> if (a.id == appointment.id) appointment else a }
            it.copy(appointments = newAppointments)
        }
    }
}
