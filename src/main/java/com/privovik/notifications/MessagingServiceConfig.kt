/*
 * Supplies the app id, ordered message handlers, notification channel and an enable switch.
 */
package com.privovik.notifications

import androidx.core.app.NotificationChannelCompat

interface MessagingServiceConfig {

    val applicationId: String

    val messageHandlers: List<MessageHandler>

    val notificationChannel: NotificationChannelCompat

    val isEnabled: Boolean
}
