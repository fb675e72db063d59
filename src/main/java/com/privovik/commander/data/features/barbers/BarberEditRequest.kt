/*
 * Describes a barber edit where every property is optional and defaults to null, so a request can
 * carry any subset of them. The nested classes group the barber's notification settings and the
 * customer reminders. The @Json names are the wire keys and do not always match the property
 * names.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.commander.screens.notifications.data.NotificationRequest
import com.privovik.commander.screens.notifications.data.ReminderRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BarberEditRequest(
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "notifications") val notifications: NotificationsRequest? = null,
    @Json(name = "customerReminder") val customerReminder: CustomerReminderRequest? = null
) {

    @JsonClass(generateAdapter = true)
    class NotificationsRequest(
        @Json(name = "reminder") val barberReminder: ReminderRequest? = null,
        @Json(name = "arrived") val arrivedNotification: NotificationRequest? = null,
        @Json(name = "confirm") val confirmNotification: NotificationRequest? = null,
        @Json(name = "reschedule") val rescheduleNotification: NotificationRequest? = null,
        @Json(name = "cancel") val cancelNotification: NotificationRequest? = null
    )

    /**
     * The keys here are crossed relative to the property names. firstReminder travels as
     * barber_reminder, while secondReminder uses reminder, the same key NotificationsRequest uses
     * for barberReminder.
     */
    @JsonClass(generateAdapter = true)
    class CustomerReminderRequest(
        @Json(name = "barber_reminder") val firstReminder: ReminderRequest? = null,
        @Json(name = "reminder") val secondReminder: ReminderRequest? = null
    )
}
