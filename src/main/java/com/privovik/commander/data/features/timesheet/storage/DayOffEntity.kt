package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Entity
import java.time.LocalDate

/**
 * Marks a day as a day off for a barber
 * */
@Entity("day_off", primaryKeys = ["barberId", "day"])
data class DayOffEntity(
    val barberId: String,
    val day: LocalDate
)
