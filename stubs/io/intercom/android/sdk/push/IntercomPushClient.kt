// Stand-in for the Intercom Android SDK's io.intercom.android.sdk.push.IntercomPushClient. A plain
// stand-in: with no Intercom server, no push is Intercom's and tokens go nowhere.
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {
    fun isIntercomPush(message: Map<String, String>): Boolean = false

    fun handlePush(application: Application, message: Map<String, String>) {}

    fun sendTokenToIntercom(application: Application, token: String) {}
}
