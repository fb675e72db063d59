/*
 * Moshi maps JSON objects to and from this read-only holder of one day's start and finish times.
 * The three trailing fields default to null when their keys are absent.
 */
package com.privovik.commander.data.features.working_hours

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Moshi uses the generated DayResponseJsonAdapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
class DayResponse(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "day") val day: LocalDate,
    @param:Json(name = "startHour") val startHour: Int,
    @param:Json(name = "startMinute") val startMinute: Int,
    @param:Json(name = "finishHour") val finishHour: Int,
    @param:Json(name = "finishMinute") val finishMinute: Int,
    @param:Json(name = "wholeDay") val wholeDay: Boolean? = null,
    @param:Json(name = "description") val description: String? = null,
    @param:Json(name = "isRecurring") val isRecurring: Boolean? = null,
)
