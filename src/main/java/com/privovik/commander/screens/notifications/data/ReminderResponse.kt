package com.privovik.commander.screens.notifications.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.time.Duration

/**
 * A null flag means the method is not offered, and an absent time decodes as Duration.ZERO.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ReminderResponse(
    @Json(name = "email") val sendByEmail: Boolean? = null,
    @Json(name = "phone") val sendByPhone: Boolean? = null,
    @Json(name = "push") val sendByPush: Boolean? = null,
    @Json(name = "time") val reminderStartInMinutes: Duration = Duration.ZERO
) : Parcelable
