/*
 * Sets the card-screen flag to true. Because it is Compose state, the write triggers recomposition
 * of its readers.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class ShowCardScreenSuspend(private val showCardScreen: MutableState<Boolean>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        showCardScreen.value = true
    }
}
