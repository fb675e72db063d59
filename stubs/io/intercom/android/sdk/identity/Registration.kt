// Stand-in for the Intercom Android SDK's io.intercom.android.sdk.identity.Registration: the identity
// of a user registered with Intercom (see Intercom.kt).
package io.intercom.android.sdk.identity

class Registration {
    var email: String? = null
        private set

    fun withEmail(email: String) = apply { this.email = email }
}
