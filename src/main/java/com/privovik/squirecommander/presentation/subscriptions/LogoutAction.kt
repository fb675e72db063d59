/*
 * Turns logout into a no-argument callback. Each call launches a coroutine in the given scope and
 * runs LogoutSuspend with the shared transition state.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LogoutAction(
    private val scope: CoroutineScope,
    private val state: MutableTransitionState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { LogoutSuspend(state)(this) }
    }
}
