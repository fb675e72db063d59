/*
 * Moshi model for one day's availability payload, keyed by date.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Missing "times" defaults to an empty TimesResponse and missing "availability" defaults to 0.0.
 */
@JsonClass(generateAdapter = true)
class DayResponse(
    @Json(name = "day") val day: LocalDate,
    @Json(name = "times") val times: TimesResponse = TimesResponse(),
    @Json(name = "availability") val availability: Double = 0.0
)
