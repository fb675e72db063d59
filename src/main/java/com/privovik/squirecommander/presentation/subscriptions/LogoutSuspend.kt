/*
 * Performs logout in two steps, in this order: it sets the shared transition's target to false,
 * then emits true on the application-wide logout bus for its subscribers.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState

import com.privovik.squirecommander.app.SquireApplication

import kotlinx.coroutines.CoroutineScope

internal class LogoutSuspend(private val state: MutableTransitionState<Boolean>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state.targetState = false
        SquireApplication.logoutBus.onNext(true)
    }
}
