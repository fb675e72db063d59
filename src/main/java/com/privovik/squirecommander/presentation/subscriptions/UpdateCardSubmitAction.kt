/*
 * Turns the card update into a plain click action: each invocation launches submitCardUpdate in
 * the given scope with the shared dialog, loading and card states.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

import com.stripe.android.model.CardParams

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UpdateCardSubmitAction(
    private val scope: CoroutineScope,
    private val fragment: SubscriptionFragment,
    private val showing: MutableTransitionState<Boolean>,
    private val onSuccess: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val cardState: MutableState<Pair<Boolean, CardParams?>>
) : () -> Unit {

    override fun invoke() {
        // This returns at once; repeated invocations each start their own coroutine, and
        // cancelling the scope cancels any pending update.
        scope.launch {
            submitCardUpdate(
                fragment,
                showing,
                onSuccess,
                isLoading,
                cardState
            )
        }
    }
}
