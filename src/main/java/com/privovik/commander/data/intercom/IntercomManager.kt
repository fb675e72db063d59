/*
 * Connects the app's sign-in state to the Intercom support SDK. On construction it initializes
 * Intercom, then starts a collector on the injected scope: Barber or Shop states register a user,
 * and Unauthenticated logs out. Initialization runs first in the init block, because the client()
 * calls made in the collector and in showSupportScreen need it. Repeated identical states are
 * filtered out, so the same user is not re-registered on each emission.
 */
package com.privovik.commander.data.intercom

import android.app.Application
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class IntercomManager @Inject constructor(
    application: Application,
    authManager: AuthManager,
    coroutineScope: CoroutineScope,
) {
    init {
        Intercom.initialize(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")

        // The collector runs on Dispatchers.IO for as long as the injected scope lives, and
        // nothing here cancels it.
        coroutineScope.launch(Dispatchers.IO) {
            authManager.authUpdates
                .drop(1) // skip the first emitted auth state, only react to later updates
                .distinctUntilChanged()
                .collect {
                    handleAuthState(it)
                }
        }
    }

    private fun handleAuthState(authState: AuthState?) {
        // A null state and any other subtype fall through to else and leave Intercom unchanged.
        when (authState) {
            is AuthState.Barber -> registerUser(authState.user.username)
            is AuthState.Shop -> registerUser(authState.user.username)
            is AuthState.Unauthenticated -> unRegisterUser()
            else -> {}
        }
    }

    private fun unRegisterUser() {
        Intercom.client().logout()
    }

    private fun registerUser(userName: String) {
        // The username is sent as the registration's email.
        Intercom.client().registerIdentifiedUser(Registration().withEmail(userName))
    }

    fun showSupportScreen() {
        Intercom.client().displayMessenger()
    }
}
