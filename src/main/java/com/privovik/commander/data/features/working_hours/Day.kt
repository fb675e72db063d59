package com.privovik.commander.data.features.working_hours

import java.time.LocalDate
import java.time.LocalTime
import java.util.Objects

data class Day(
    val id: String,
    val day: LocalDate,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val description: String?,
    val isRecurring: Boolean,
    val hash: Int
) {
    fun calculateHash(): Int = Objects.hash(id, startTime, endTime)
}
