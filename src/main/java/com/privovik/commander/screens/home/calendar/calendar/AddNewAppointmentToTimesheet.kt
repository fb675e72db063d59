/*
 * Appends one appointment and re-sorts by dateTime; the stable sort puts it after existing ones
 * with equal times; null stays null.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.appointments.Appointment

private class AddNewAppointmentToTimesheet(
    private val appointment: Appointment
) : (Timesheet?) -> Timesheet? {
    override fun invoke(timesheet: Timesheet?) = timesheet?.copy(
        appointments = (timesheet.appointments + appointment).sortedBy { it.dateTime }
    )
}
