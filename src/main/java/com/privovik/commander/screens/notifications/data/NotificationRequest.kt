package com.privovik.commander.screens.notifications.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Notification delivery settings sent in a request.
 */
@JsonClass(generateAdapter = true)
class NotificationRequest(
    @Json(name = "email")
    val sendByEmail: Boolean? = null,
    @Json(name = "phone")
    val sendByPhone: Boolean? = null,
    @Json(name = "push")
    val sendByPush: Boolean? = null,
)
