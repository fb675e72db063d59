/*
 * Moshi serializes each property of this class under the same JSON name: a start and finish time
 * as hour and minute, an optional description, a flag covering all recurring entries, and
 * Confirmations.
 */
package com.privovik.commander.data.features.working_hours

import com.privovik.commander.screens.booking_flow.data.Confirmations
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateDayOffRequest(
    @Json(name = "startHour")
    val startHour: Int,
    @Json(name = "startMinute")
    val startMinute: Int,
    @Json(name = "finishHour")
    val finishHour: Int,
    @Json(name = "finishMinute")
    val finishMinute: Int,
    @Json(name = "description")
    val description: String?,
    @Json(name = "updateAllRecurring")
    val updateAllRecurring: Boolean,
    @Json(name = "confirmations")
    val confirmations: Confirmations
)
