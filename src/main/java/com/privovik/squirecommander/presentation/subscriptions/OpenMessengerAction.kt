/*
 * Callback that launches a coroutine in the given scope to open the Intercom messenger.
 */
package com.privovik.squirecommander.presentation.subscriptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenMessengerAction(private val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        scope.launch { OpenMessengerSuspend()(this) }
    }
}
