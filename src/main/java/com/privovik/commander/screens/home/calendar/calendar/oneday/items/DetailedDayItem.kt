/*
 * Holds one day's full schedule data for the calendar list: appointments, blocked times, day-off
 * flag, working and displayed hour ranges, and expansion state for the hours before and after
 * work.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.items

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod

import java.time.LocalDate

/**
 * As a data class it compares equal only when every constructor field matches, while its id still
 * comes only from the date.
 */
data class DetailedDayItem(
    override val date: LocalDate,
    val appointments: List<Appointment>,
    val blockedTimes: List<BlockedTime>,
    val isDayOff: Boolean,
    val workingHours: TimePeriod,
    val calendarHours: TimePeriod,
    val preWorkExpanded: Boolean,
    val afterWorkExpanded: Boolean,
    val shopRequiresWaiver: Boolean
) : CalendarDayItem()
