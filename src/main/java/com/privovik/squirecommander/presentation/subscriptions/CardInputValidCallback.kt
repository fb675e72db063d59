/*
 * Mirrors a Stripe card widget into shared Compose state, recording its validity and card
 * parameters on each input change.
 */
package com.privovik.squirecommander.presentation.subscriptions

import androidx.compose.runtime.MutableState

import com.stripe.android.model.CardParams
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardValidCallback

import kotlin.Pair

internal class CardInputValidCallback(
    private val widget: CardInputWidget,
    private val cardState: MutableState<Pair<Boolean, CardParams?>>,
) : CardValidCallback {
    override fun onInputChanged(isValid: Boolean, invalidFields: Set<CardValidCallback.Fields>) {
        // The invalid field set is ignored; parameters are read from the widget at the moment of
        // each change.
        cardState.value = isValid to widget.cardParams
    }
}
