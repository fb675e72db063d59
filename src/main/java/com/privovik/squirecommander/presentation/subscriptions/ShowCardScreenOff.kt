package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.runtime.MutableState

/**
 * Clears only the showCardScreen flag and leaves any transition state unchanged.
 */
internal class ShowCardScreenOff(private val showCardScreen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCardScreen.value = false
    }
}
