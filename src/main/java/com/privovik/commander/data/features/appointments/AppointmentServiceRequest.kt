/*
 * Request body holding one service id, sent under the JSON key serviceId.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentServiceRequest(
    @Json(name = "serviceId") val serviceId: String,
)
