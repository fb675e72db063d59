/*
 * Sets the card-screen flag to true, which has the same effect as ShowCardScreenSuspend, under a
 * separate retry type.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class ShowCardScreenSuspendRetry(private val showCardScreen: MutableState<Boolean>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        showCardScreen.value = true
    }
}
