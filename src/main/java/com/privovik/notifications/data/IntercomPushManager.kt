/*
 * Wraps Intercom's push client. isHandled lets Intercom process and consume its own payloads, and
 * registerToken forwards new tokens.
 */
package com.privovik.notifications.data

import android.app.Application

import io.intercom.android.sdk.push.IntercomPushClient

import javax.inject.Inject

class IntercomPushManager @Inject constructor(private val application: Application) {

    private val pushClient = IntercomPushClient()

    /**
     * Returns true only for Intercom pushes, after handling them.
     */
    fun isHandled(data: Map<String, String>): Boolean = if (pushClient.isIntercomPush(data)) {
        pushClient.handlePush(application, data)
        true
    } else {
        false
    }

    fun registerToken(token: String) {
        pushClient.sendTokenToIntercom(application, token)
    }
}
