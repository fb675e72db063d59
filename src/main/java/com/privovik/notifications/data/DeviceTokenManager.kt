/*
 * Uploads the FCM registration token to the backend, tagged with the platform "Android". When no
 * token is passed, it asks Firebase for the current one, bridging the task callback into a
 * coroutine.
 */
package com.privovik.notifications.data

import com.privovik.notifications.MessagingServiceConfig
import com.privovik.notifications.data.api.DeviceTokenApi
import com.privovik.notifications.data.api.SetDeviceTokenRequest
import com.google.firebase.messaging.FirebaseMessaging

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

class DeviceTokenManager @Inject constructor(
        private val api: DeviceTokenApi,
        private val config: MessagingServiceConfig
) {

    suspend fun sendDeviceToken(token: String?) {
        // A failed fetch yields null, so the upload is skipped silently.
        val deviceToken = token ?: fetchToken() ?: return
        val request = SetDeviceTokenRequest(deviceToken, "Android")
        api.sendDeviceToken(request)
    }

    private suspend fun fetchToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.e(task.exception, "Fetching FCM registration token failed")
                        // Resuming with null rather than an exception keeps token failures out of
                        // callers.
                        continuation.resume(null)
                    } else {
                        continuation.resume(task.result)
                    }
                }
    }
}
