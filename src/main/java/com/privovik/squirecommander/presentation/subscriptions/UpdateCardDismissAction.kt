/*
 * Hides the card dialog by moving its visibility transition's target to false.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState

internal class UpdateCardDismissAction(private val showing: MutableTransitionState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showing.targetState = false
    }
}
