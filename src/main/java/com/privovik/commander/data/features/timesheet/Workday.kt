/*
 * JSON model of one day's working hours; isWorkingDay treats the day as worked only when start,
 * end and timezone are all present.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Workday (

    @Json(name = "start")
    var start: UtcDateTime?,

    @Json(name = "end")
    var end: UtcDateTime?,

    @Json(name = "timezone")
    var timezone: String?,

    @Json(name = "date")
    var date: String

) {
    fun isWorkingDay(): Boolean {
        return start != null && end != null && timezone != null
    }
}
