/*
 * Room row tying a TimePeriod to one barber on one calendar date.
 */
package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Entity
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import java.time.LocalDate

/**
 * The composite key allows one row per barber per day.
 */
@Entity("calendar_days", primaryKeys = ["barberId", "day"])
data class CalendarDayEntity(
    val barberId: String,
    val day: LocalDate,
    val calendarDay: TimePeriod
)
