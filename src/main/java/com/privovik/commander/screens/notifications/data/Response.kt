package com.privovik.commander.screens.notifications.data

import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.commander.screens.notifications.entity.Reminder

/**
 * Never emits null, so a method missing from deliveryMethods becomes false rather than being left
 * out.
 */
fun Notification.toResponse(): NotificationResponse {
    return NotificationResponse(
        sendByEmail = deliveryMethods.contains(DeliveryMethod.EMAIL),
        sendByPhone = deliveryMethods.contains(DeliveryMethod.PHONE),
        sendByPush = deliveryMethods.contains(DeliveryMethod.PUSH)
    )
}

/**
 * The lead time is copied straight from remindBefore without conversion.
 */
fun Reminder.toResponse(): ReminderResponse {
    return ReminderResponse(
        sendByEmail = deliveryMethods.contains(DeliveryMethod.EMAIL),
        sendByPhone = deliveryMethods.contains(DeliveryMethod.PHONE),
        sendByPush = deliveryMethods.contains(DeliveryMethod.PUSH),
        reminderStartInMinutes = remindBefore
    )
}

/**
 * Example: email=true, phone=false, push=null gives available {EMAIL, PHONE} and enabled {EMAIL};
 * the enabled set is always a subset of the available one because true implies non-null.
 */
fun NotificationResponse.toDomain(type: Notification.Type): Notification {
    return Notification(
        type,
        // A method is available when the server sends a value for it at all
        mutableSetOf<DeliveryMethod>().apply {
            if (sendByEmail != null) {
                add(DeliveryMethod.EMAIL)
            }
            if (sendByPhone != null) {
                add(DeliveryMethod.PHONE)
            }
            if (sendByPush != null) {
                add(DeliveryMethod.PUSH)
            }
        },
        // A method is enabled only when its value is true
        mutableSetOf<DeliveryMethod>().apply {
            if (sendByEmail == true) {
                add(DeliveryMethod.EMAIL)
            }
            if (sendByPhone == true) {
                add(DeliveryMethod.PHONE)
            }
            if (sendByPush == true) {
                add(DeliveryMethod.PUSH)
            }
        }
    )
}

/**
 * Uses the same null and true rules as the notification version, and adds the lead time as the
 * last argument.
 */
fun ReminderResponse.toDomain(type: Reminder.Type): Reminder {
    return Reminder(
        type,
        // A method is available when the server sends a value for it at all
        mutableSetOf<DeliveryMethod>().apply {
            if (sendByEmail != null) {
                add(DeliveryMethod.EMAIL)
            }
            if (sendByPhone != null) {
                add(DeliveryMethod.PHONE)
            }
            if (sendByPush != null) {
                add(DeliveryMethod.PUSH)
            }
        },
        // A method is enabled only when its value is true
        mutableSetOf<DeliveryMethod>().apply {
            if (sendByEmail == true) {
                add(DeliveryMethod.EMAIL)
            }
            if (sendByPhone == true) {
                add(DeliveryMethod.PHONE)
            }
            if (sendByPush == true) {
                add(DeliveryMethod.PUSH)
            }
        },
        reminderStartInMinutes
    )
}
