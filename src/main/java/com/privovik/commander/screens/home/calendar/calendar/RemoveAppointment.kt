/*
 * A reusable function object that removes every appointment with the given id from a timesheet and
 * passes null through as null.
 */
package com.privovik.commander.screens.home.calendar.calendar

internal class RemoveAppointment(private val id: String) : (Timesheet?) -> Timesheet? {

    override fun invoke(timesheet: Timesheet?): Timesheet? {
        return timesheet?.let {
            it.copy(appointments = it.appointments.filter { i -> i.id != id })
        }
    }
}
