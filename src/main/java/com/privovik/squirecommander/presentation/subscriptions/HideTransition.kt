/*
 * Callback that sets the shared transition state's target to false, so its observers move toward
 * hidden.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState

internal class HideTransition(private val state: MutableTransitionState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.targetState = false
    }
}
