/*
 * Ties auth-state refreshes to the PubNub listener's message flow, starting collection from the
 * constructor inside the lifecycle owner's scope.
 */
package com.privovik.commander.data.pubnub

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.privovik.commander.data.features.auth.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

class PermissionUpdatesReceiver @Inject constructor(
    lifecycleOwner: LifecycleOwner,
    pubnubListener: PubnubListener,
    private val authRepository: AuthRepository
) {
    init {
        // Any incoming message triggers a refresh of the auth state
        lifecycleOwner.lifecycleScope.launchWhenCreated {
            pubnubListener.messageFlow.collect {
                // Each refresh runs inside the collector, so the next message is handled only
                // after updateAuthState returns.
                authRepository.updateAuthState()
            }
        }
    }
}
