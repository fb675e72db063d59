/*
 * A handler says whether it accepts a push message, then builds its notification.
 */
package com.privovik.notifications

import android.app.Notification

import com.google.firebase.messaging.RemoteMessage

interface MessageHandler {
    fun isApplicable(remoteMessage: RemoteMessage): Boolean
    fun getNotification(remoteMessage: RemoteMessage): Notification
}
