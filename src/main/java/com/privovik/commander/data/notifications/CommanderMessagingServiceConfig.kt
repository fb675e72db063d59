/*
 * Messaging setup for this app: it is enabled, has a fixed application id, declares one
 * default-importance channel, and lists exactly one handler, which handles appointment messages.
 * CHANNEL_ID is shared by the channel and by the notification builder, so the notifications built
 * here post to the channel declared here.
 */
package com.privovik.commander.data.notifications

import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import com.privovik.commander.R
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.notifications.MessageHandler
import com.privovik.notifications.MessagingServiceConfig
import javax.inject.Inject

private const val CHANNEL_ID = "default_channel"

class CommanderMessagingServiceConfig @Inject constructor(
    private val context: Context,
    private val appsRedirectionManager: AppsRedirectionManager
) :
    MessagingServiceConfig {

    override val applicationId: String = "com.privovik.commander"

    override val isEnabled: Boolean = true

    override val notificationChannel: NotificationChannelCompat = NotificationChannelCompat
        .Builder(CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
        .setName("Squire")
        .build()

    /**
     * The builder is created once, when the config object is built, and the handler reuses it for
     * every message.
     */
    override val messageHandlers: List<MessageHandler> =
        listOf(
            AppointmentMessageHandler(
                context,
                appsRedirectionManager,
                getDefaultNotificationBuilder()
            )
        )

    private fun getDefaultNotificationBuilder(): NotificationCompat.Builder {
        // Auto-cancel removes the notification once it is tapped, and the sound is the system's
        // default notification tone.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
    }
}
