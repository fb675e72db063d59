/*
 * Binds the given client and card as fixed instances in a Toothpick module, so objects created in
 * that scope can have them injected.
 */
package com.privovik.commander.screens.clients.client_flow.card_details

import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.data.payment.cards.PaymentCard
import toothpick.config.Module

class ClientCardDetailsModule(client: Client, card: PaymentCard) : Module() {
    init {
        bind(Client::class.java).toInstance(client)
        bind(PaymentCard::class.java).toInstance(card)
    }
}
