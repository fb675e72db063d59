/*
 * Groups time slots into morning, afternoon and evening lists under matching JSON keys, and any
 * list missing from the JSON defaults to empty.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimesResponse(
    @Json(name = "morning")
    val morning: List<TimeResponse> = listOf(),

    @Json(name = "afternoon")
    val afternoon: List<TimeResponse> = listOf(),

    @Json(name = "evening")
    val evening: List<TimeResponse> = listOf()
)
