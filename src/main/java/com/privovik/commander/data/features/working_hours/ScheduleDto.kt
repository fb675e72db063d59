/*
 * Moshi JSON shapes for a schedule, with generated adapters and JSON names that match the property
 * names. Times travel as separate hour and minute ints, and id is nullable.
 */
package com.privovik.commander.data.features.working_hours

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.DayOfWeek
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class ScheduleDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "startDate")
    val startDate: LocalDate,
    @Json(name = "endDate")
    val endDate: LocalDate?,
    @Json(name = "workdays")
    val workdays: List<Weekday>
) {
    /**
     * No range checks happen here; a bad hour or minute fails only when fromDto calls
     * LocalTime.of.
     */
    @JsonClass(generateAdapter = true)
    data class Weekday(
        @Json(name = "weekDay")
        val weekDay: DayOfWeek,
        @Json(name = "startHour")
        val startHour: Int,
        @Json(name = "startMinute")
        val startMinute: Int,
        @Json(name = "finishHour")
        val finishHour: Int,
        @Json(name = "finishMinute")
        val finishMinute: Int,
        @Json(name = "enabled")
        val enabled: Boolean
    )
}
