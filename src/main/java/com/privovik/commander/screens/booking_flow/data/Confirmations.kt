/*
 * Request body holding one string, which Moshi reads and writes under the JSON key
 * saveOutOfSchedule.
 */
package com.privovik.commander.screens.booking_flow.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Confirmations(
    @Json(name = "saveOutOfSchedule")
    val saveOutOfSchedule: String
)
