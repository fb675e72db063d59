/*
 * Orders appointments by ascending dateTime via compareValues, the same order that sortedBy on
 * dateTime produces.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.features.appointments.Appointment

private class AppointmentMoveSortComparator1 : Comparator<Appointment> {
    override fun compare(o1: Appointment, o2: Appointment): Int =
        compareValues(o1.dateTime, o2.dateTime)
}
