/*
 * Charges the fragment's open invoice and shows the outcome in shared Compose state. The loading
 * flag stays raised for the whole call. On success the transition target is set to false. On any
 * exception the failure flag is set and an error message is shown on the fragment's view.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal class ChargeInvoiceSuspend(
    private val fragment: SubscriptionFragment,
    private val state: MutableTransitionState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val failedCharge: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            isLoading.value = true
            val paymentProcessor = fragment.paymentProcessor
            // A null invoice id is sent as an empty string. The await call suspends until the Rx
            // result arrives and rethrows its error, which the catch below handles.
            paymentProcessor.chargeInvoice(
                fragment.status.invoiceId ?: "",
                fragment.status.subscriptionId
            ).await()
            state.targetState = false
        } catch (e: Exception) {
            failedCharge.value = true
            fragment.errorDelegate.showErrorMessage("Failed to process the charge.", fragment.requireView())
        } finally {
            // Because this runs in finally, loading is cleared after both success and failure.
            isLoading.value = false
        }
    }
}
