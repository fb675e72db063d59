/*
 * Room row holding one barber's TimePeriod for a single working date.
 */
package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Entity
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import java.time.LocalDate

/**
 * One row per barber and day.
 */
@Entity("workday", primaryKeys = ["barberId", "day"])
data class WorkdayEntity(
    val barberId: String,
    val day: LocalDate,
    val timePeriod: TimePeriod
)
