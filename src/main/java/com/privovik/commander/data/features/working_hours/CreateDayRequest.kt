package com.privovik.commander.data.features.working_hours

import com.privovik.commander.screens.booking_flow.data.Confirmations
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
class CreateDayRequest(
    @Json(name = "day") val day: LocalDate,
    @Json(name = "wholeDay") val wholeDay: Boolean,
    @Json(name = "startHour") val startHour: Int,
    @Json(name = "startMinute") val startMinute: Int,
    @Json(name = "finishHour") val finishHour: Int,
    @Json(name = "finishMinute") val finishMinute: Int,
    @Json(name = "isRecurring") val isRecurring: Boolean = false,
    @Json(name = "recurrEveryNumDays") val countDaysForRecurring: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "confirmations") val confirmations: Confirmations? = null
)
