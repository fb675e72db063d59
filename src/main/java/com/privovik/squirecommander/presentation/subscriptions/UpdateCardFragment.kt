package com.privovik.squirecommander.presentation.subscriptions

/**
 * The subscription sheet opened straight on its card form.
 */
class UpdateCardFragment : SubscriptionFragment() {

    init {
        showCardScreen.value = true
    }
}
