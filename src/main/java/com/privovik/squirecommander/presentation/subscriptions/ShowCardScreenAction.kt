/*
 * Callback that launches a coroutine in the given scope to set the shared card-screen flag to
 * true, so composables that read it can show the card screen.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowCardScreenAction(private val scope: CoroutineScope, private val showCardScreen: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        scope.launch { ShowCardScreenSuspend(showCardScreen)(this) }
    }
}
