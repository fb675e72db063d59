/*
 * Maps one JSON entry: the UtcDateTime under "time" and the "works" flag, which defaults to false
 * when the key is absent.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeResponse (
    @Json(name = "time")
    val time: UtcDateTime,

    @Json(name = "works")
    val isBarberWorking: Boolean = false
)
