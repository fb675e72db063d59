/*
 * Callback that hides the screen by setting the shared transition state's target to false.
 */
package com.privovik.squirecommander.presentation.self_onboarding

import androidx.compose.animation.core.MutableTransitionState

internal class ScreenHideAction(private val screenIsVisible: MutableTransitionState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Only the target changes here; currentState follows as a transition runs on this state.
        screenIsVisible.targetState = false
    }
}
