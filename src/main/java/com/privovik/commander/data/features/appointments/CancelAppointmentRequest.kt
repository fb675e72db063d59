/*
 * Request body for cancelling an appointment: whether to cancel all recurring occurrences and
 * whether to send notifications.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelAppointmentRequest(
    @Json(name = "cancelAllRecurring") val cancelAllRecurring: Boolean,
    @Json(name = "sendNotifications") val sendNotifications: Boolean,
)
