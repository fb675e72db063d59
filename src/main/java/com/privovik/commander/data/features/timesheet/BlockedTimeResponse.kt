/*
 * Holds one blocked time entry as received in JSON, and Moshi picks its adapter through the
 * JsonClass annotation. start and end are UtcDateTime values, and the zone name is kept separately
 * in timezone.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
class BlockedTimeResponse(
    @Json(name = "id") val id: String,
    @Json(name = "start") val start: UtcDateTime,
    @Json(name = "end") val end: UtcDateTime,
    @Json(name = "timezone") val timezone: String,
    @Json(name = "description") val description: String?,
    @Json(name = "isRecurring") val isRecurring: Boolean,
    @Json(name = "recurrUntil") val recurrUntil: LocalDateTime?
)
