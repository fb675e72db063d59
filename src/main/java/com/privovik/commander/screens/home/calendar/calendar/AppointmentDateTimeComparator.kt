/*
 * Orders values by the dateTime of the Appointment each one is cast to, so every element compared
 * must be an Appointment.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.appointments.Appointment

class AppointmentDateTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Appointment).dateTime, (o2 as Appointment).dateTime)
    }
}
