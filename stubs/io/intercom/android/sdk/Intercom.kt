// Stand-in for the Intercom Android SDK's io.intercom.android.sdk.Intercom (its dependencies aren't
// served). A plain stand-in: there is no Intercom server, so the registered user is only kept here
// until logout, and no messenger opens.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {
    /** The identity registered last; null before any and after logout. */
    @Volatile
    var registration: Registration? = null
        private set

    fun registerIdentifiedUser(registration: Registration) {
        this.registration = registration
    }

    fun logout() {
        registration = null
    }

    fun displayMessenger() {}

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {}

        @JvmStatic
        fun client(): Intercom = client
    }
}
