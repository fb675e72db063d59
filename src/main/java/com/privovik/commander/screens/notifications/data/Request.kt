/*
 * Builds outgoing request objects from domain notifications and reminders by testing
 * deliveryMethods for each channel, so every flag is an explicit true or false.
 */
package com.privovik.commander.screens.notifications.data

import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.commander.screens.notifications.entity.Reminder

/**
 * Arguments are positional in EMAIL, PHONE, PUSH order, so they must follow the constructor's
 * parameter order.
 */
fun Notification.toRequest(): NotificationRequest {
    return NotificationRequest(
        deliveryMethods.contains(DeliveryMethod.EMAIL),
        deliveryMethods.contains(DeliveryMethod.PHONE),
        deliveryMethods.contains(DeliveryMethod.PUSH)
    )
}

/**
 * Same channel flags as the notification version, with remindBefore appended unchanged.
 */
fun Reminder.toRequest(): ReminderRequest {
    return ReminderRequest(
        deliveryMethods.contains(DeliveryMethod.EMAIL),
        deliveryMethods.contains(DeliveryMethod.PHONE),
        deliveryMethods.contains(DeliveryMethod.PUSH),
        remindBefore
    )
}
