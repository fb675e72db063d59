package com.privovik.commander.data.features.timesheet

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A scheduling window between [start] and [end], together with the [timezone] it belongs to.
 */
@JsonClass(generateAdapter = true)
class Calendar(
    @Json(name = "start")
    val start: UtcDateTime,
    @Json(name = "end")
    val end: UtcDateTime,
    @Json(name = "timezone")
    val timezone: String
)
