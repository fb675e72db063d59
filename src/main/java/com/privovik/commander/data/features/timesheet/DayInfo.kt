package com.privovik.commander.data.features.timesheet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Timesheet information for a single day.
 *
 * @param date the day this information belongs to.
 * @param minimumBookingInterval the minimum booking interval for the day.
 * @param calendar the scheduling window of the day.
 * @param barbers the schedules of the barbers for the day.
 */
@JsonClass(generateAdapter = true)
class DayInfo(
    @Json(name = "date") var date: LocalDate,
    @Json(name = "minimumBookingInterval") val minimumBookingInterval: Int,
    @Json(name = "calendar") val calendar: Calendar,
    @Json(name = "barbers") val barbers: List<BarberSchedule>
)
