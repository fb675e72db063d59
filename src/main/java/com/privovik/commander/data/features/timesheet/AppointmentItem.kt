/*
 * Moshi model for one timesheet appointment entry: an id, start and end times, a timezone string
 * and the nested appointment data, all required and non-null.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi serializes this class through AppointmentItemJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class AppointmentItem(
        @Json(name = "id") val id: String,
        @Json(name = "start") val start: UtcDateTime,
        @Json(name = "end") val end: UtcDateTime,
        @Json(name = "timezone") val timezone: String,
        @Json(name = "appointment") val appointment: AppointmentDto
)
