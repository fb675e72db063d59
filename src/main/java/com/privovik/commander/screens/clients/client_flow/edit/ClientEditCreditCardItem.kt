/*
 * Wraps a PaymentCard as one row of a unique-item list.
 */
package com.privovik.commander.screens.clients.client_flow.edit

import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.squireui.list.SquireUniqueListItem

data class ClientEditCreditCardItem(
    val card: PaymentCard
) : SquireUniqueListItem() {

    /**
     * The item's id is the card's id, so two items for the same card share one id.
     */
    override val id: String = card.id
}
