/*
 * Wraps the invoice charge as a no-argument callback that starts the suspending charge work
 * without blocking the caller.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChargeInvoiceAction(
    private val scope: CoroutineScope,
    private val fragment: SubscriptionFragment,
    private val state: MutableTransitionState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val failedCharge: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Each call starts a separate coroutine with a fresh ChargeInvoiceSuspend, and nothing
        // here waits for it to finish.
        scope.launch {
            ChargeInvoiceSuspend(fragment, state, isLoading, failedCharge)(this)
        }
    }
}
