/*
 * Performs one card update, raising a loading flag while it runs and reporting failures through
 * the fragment's error delegate.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

import com.stripe.android.model.CardParams

import kotlin.Pair

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await

// Sends the entered card to the payment processor; hides the dialog on success, shows the error otherwise.
internal suspend fun submitCardUpdate(
    fragment: SubscriptionFragment,
    showing: MutableTransitionState<Boolean>,
    onSuccess: () -> Unit,
    isLoading: MutableState<Boolean>,
    cardState: MutableState<Pair<Boolean, CardParams?>>
) {
    isLoading.value = true
    try {
        // This assumes the card state holds parameters; a null second value throws here and is
        // reported like any other error.
        fragment.paymentProcessor.updateSubscriptionCard(
            cardState.value.second!!.typeDataParams
        ).await()
        showing.targetState = false
        onSuccess.invoke()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        fragment.errorDelegate.showErrorMessage(
            fragment.errorDelegate.getMessageForError(e),
            fragment.requireView()
        )
    } finally {
        // This runs in finally so the loading flag resets on success, failure and cancellation.
        isLoading.value = false
    }
}
