/*
 * Fetches the Firebase messaging token and posts it with the device type to the server on the io
 * scheduler. If the token task fails or yields no token nothing is sent, and a failed upload is
 * only printed, not retried.
 */
package com.privovik.squirecommander.data.managers

import com.privovik.squirecommander.network.api.SquireApi
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NotificationManager @Inject constructor(
        private val api: SquireApi) {

    fun updateToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result
                token?.let { sendToken(it) }
            }
        }
    }

    private fun sendToken(token: String) {
        api.sendDeviceToken(hashMapOf("deviceToken" to token, "deviceType" to "Android"))
                .subscribeOn(Schedulers.io())
                .subscribe({ System.out.println("token sent") }, Throwable::printStackTrace)
    }
}
