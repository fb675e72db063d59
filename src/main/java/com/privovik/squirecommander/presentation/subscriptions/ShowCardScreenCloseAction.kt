/*
 * Closes the card screen in two steps: it clears the showCardScreen flag, then sets the
 * transition's target to false so the panel animates out.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

internal class ShowCardScreenCloseAction(
    private val state: MutableTransitionState<Boolean>,
    private val showCardScreen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCardScreen.value = false
        state.targetState = false
    }
}
