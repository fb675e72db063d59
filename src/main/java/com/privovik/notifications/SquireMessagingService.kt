/*
 * Receives Firebase pushes and token changes, with its dependencies injected when the service is
 * created. Each incoming message is dropped when the config is disabled. Intercom gets to consume
 * its own pushes. Any other message goes to the first configured handler that accepts it, and that
 * handler's notification is posted.
 */
package com.privovik.notifications

import android.app.Application
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.privovik.notifications.data.DeviceTokenManager
import com.privovik.notifications.data.IntercomPushManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import timber.log.Timber

import toothpick.ktp.KTP

class SquireMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var config: MessagingServiceConfig

    @Inject
    lateinit var deviceTokenManager: DeviceTokenManager

    @Inject
    lateinit var intercomPushManager: IntercomPushManager

    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    override fun onCreate() {
        super.onCreate()
        // Injection must run before any lateinit field is used, including the channel creation
        // below.
        KTP.openScope(application).inject(this)
        // Notification channels exist only from Android O onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(config.notificationChannel)
        }
    }

    /**
     * Blocks the callback thread until the suspending token upload finishes; Intercom receives the
     * token first.
     */
    override fun onNewToken(token: String) = runBlocking {
        intercomPushManager.registerToken(token)
        deviceTokenManager.sendDeviceToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("Firebase message received: $remoteMessage\nProcessing isEnabled=${config.isEnabled}")
        if (!config.isEnabled) return
        if (intercomPushManager.isHandled(remoteMessage.data)) return

        val messageHandler = config.messageHandlers.firstOrNull { it.isApplicable(remoteMessage) }
        if (messageHandler == null) {
            Timber.e("Not able to handle $remoteMessage")
            return
        }

        val notification = messageHandler.getNotification(remoteMessage)
        // Fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0, notification)
    }
}
