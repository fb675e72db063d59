// Stand-in for the Intercom Android SDK's io.intercom.android.sdk.Intercom (its dependencies aren't
// served). A plain stand-in: there is no Intercom server, so users are not sent anywhere and no
// messenger opens.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {
    fun registerIdentifiedUser(registration: Registration) {}

    fun logout() {}

    fun displayMessenger() {}

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {}

        @JvmStatic
        fun client(): Intercom = client
    }
}
