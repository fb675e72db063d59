package com.privovik.commander.screens.notifications.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Notification delivery settings received in a response.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class NotificationResponse(
    @Json(name = "email")
    val sendByEmail: Boolean? = null,
    @Json(name = "phone")
    val sendByPhone: Boolean? = null,
    @Json(name = "push")
    val sendByPush: Boolean? = null,
) : Parcelable
