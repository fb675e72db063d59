/*
 * Holds the start time that Moshi reads from a time-track response's "startedAt" JSON field.
 */
package com.privovik.commander.screens.home.calendar.buttons.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class TimeTrackResponse(
    @Json(name = "startedAt")
    val startedAt: LocalDateTime
)
