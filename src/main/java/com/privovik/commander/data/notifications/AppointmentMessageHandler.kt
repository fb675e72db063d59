/*
 * Turns push messages that carry an appointmentId into notifications that open the app with that
 * id as an intent extra. The activity opened is MainActivity or HomeActivity, depending on
 * AppsRedirectionManager.isNewAppUsing at the moment the notification is built. The intent is
 * wrapped in a one-shot, immutable PendingIntent and attached to the shared default builder, with
 * the message body as the text.
 */
package com.privovik.commander.data.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.privovik.commander.android.main.MainActivity
import com.privovik.commander.data.features.auth.AppsRedirectionManager
import com.privovik.notifications.MessageHandler
import com.privovik.squirecommander.presentation.home.view.HomeActivity
import com.google.firebase.messaging.RemoteMessage

class AppointmentMessageHandler(
        private val context: Context,
        private val appsRedirectionManager: AppsRedirectionManager,
        private val defaultNotificationBuilder: NotificationCompat.Builder
) : MessageHandler {

    override fun isApplicable(remoteMessage: RemoteMessage): Boolean =
            remoteMessage.data["appointmentId"] != null

    override fun getNotification(remoteMessage: RemoteMessage): Notification {
        val body = remoteMessage.data["message"]
        val activityToRedirectTo =
                if (appsRedirectionManager.isNewAppUsing) {
                    MainActivity::class.java
                } else {
                    HomeActivity::class.java
                }
        val intent = Intent(context, activityToRedirectTo)
        intent.putExtra("appointmentId", remoteMessage.data["appointmentId"])
        // Using the id's hash as the request code keeps separate PendingIntents for different
        // appointments, while repeated messages for one appointment share a code; a missing id
        // hashes to 0. FLAG_ONE_SHOT lets the intent fire only once.
        val pendingIntent: PendingIntent =
                PendingIntent.getActivity(context, remoteMessage.data["appointmentId"].hashCode(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        // The same builder instance is reused for every call, so the text and intent set here
        // remain on it until the next message overwrites them.
        return defaultNotificationBuilder
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .build()
    }

}
