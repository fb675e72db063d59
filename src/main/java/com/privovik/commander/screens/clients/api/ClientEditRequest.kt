/*
 * Describes the JSON body sent to create or edit a client, with an optional nested block of three
 * notification settings. Every property is nullable and defaults to null, so a caller fills only
 * the fields it sets.
 */
package com.privovik.commander.screens.clients.api

import com.privovik.commander.screens.notifications.data.NotificationRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin property isPrepaidOnly is sent under the JSON key blockNoShowFromBookNoPay.
 */
@JsonClass(generateAdapter = true)
data class ClientEditRequest(
    @Json(name = "firstName") var firstName: String? = null,
    @Json(name = "lastName") var lastName: String? = null,
    @Json(name = "phone") var phone: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "birthDate") var birthDate: String? = null,
    @Json(name = "blockNoShowFromBookNoPay") var isPrepaidOnly: Boolean? = null,
    @Json(name = "notes") var notes: String? = null,
    @Json(name = "notifications") var notifications: NotificationsRequest? = null
) {
    /**
     * Holds per-event notification settings, keyed confirm, reschedule and cancel in JSON.
     */
    @JsonClass(generateAdapter = true)
    class NotificationsRequest(
        @Json(name = "confirm") val confirmNotification: NotificationRequest? = null,
        @Json(name = "reschedule") val rescheduleNotification: NotificationRequest? = null,
        @Json(name = "cancel") val cancelNotification: NotificationRequest? = null
    )
}
