/*
 * Request body that carries a list of days under the JSON key days_on.
 */
package com.privovik.commander.data.features.working_hours

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateDaysOnRequest(
    @Json(name = "days_on")
    val daysOn: List<DayResponse>,
)
