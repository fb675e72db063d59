/*
 * Builds the Stripe card widget for a Compose view factory and wires its validity callback to the
 * shared card state.
 */
package com.privovik.squirecommander.presentation.subscriptions

import android.content.Context

import androidx.compose.runtime.MutableState

import com.stripe.android.model.CardParams
import com.stripe.android.view.CardInputWidget

import kotlin.Pair

internal class CardWidgetFactory(
    private val cardState: MutableState<Pair<Boolean, CardParams?>>,
) : (Context) -> CardInputWidget {
    override fun invoke(ctx: Context): CardInputWidget {
        return CardInputWidget(ctx).apply {
            postalCodeEnabled = true
            // Passing the widget itself lets the callback read its current card parameters.
            setCardValidCallback(
                CardInputValidCallback(this, cardState)
            )
        }
    }
}
