/*
 * Replaces the timesheet's whole appointment list with the given list, as passed and without
 * sorting; null timesheet yields null.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.appointments.Appointment

private class HandleAppointmentMoveUpdate(
    private val updatedAppointments: List<Appointment>
) : (Timesheet?) -> Timesheet? {
    override fun invoke(timesheet: Timesheet?) = timesheet?.copy(
        appointments = updatedAppointments
    )
}
