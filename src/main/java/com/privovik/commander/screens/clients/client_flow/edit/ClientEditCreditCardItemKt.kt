/*
 * Builds an adapter delegate that shows each ClientEditCreditCardItem from a SquireListItem list
 * using ItemClientCreditCardBinding, and passes the row's card to a click callback.
 */
@file:JvmName("ClientEditCreditCardItemKt")

package com.privovik.commander.screens.clients.client_flow.edit

import android.view.LayoutInflater
import android.view.View

import com.privovik.commander.databinding.ItemClientCreditCardBinding
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientEditCreditCardDelegate(onCardClicked: (PaymentCard) -> Unit): AdapterDelegate<List<SquireListItem>> {
    // The on check picks this delegate only for ClientEditCreditCardItem entries.
    return adapterDelegateViewBinding<ClientEditCreditCardItem, SquireListItem, ItemClientCreditCardBinding>(
        viewBinding = { inflater, root ->
            ItemClientCreditCardBinding.inflate(inflater, root, false)
        },
        on = { item, _, _ ->
            item is ClientEditCreditCardItem
        },
        block = {
            itemView.setOnClickListener {
                // item is read when the click happens, so the callback gets the card bound at that
                // moment.
                onCardClicked(item.card)
            }

            bind {
                binding.card.text = item.card.getNumber()
                // GONE rather than INVISIBLE, so non-default rows keep no space for the marker.
                binding.isDefault.visibility = if (item.card.isDefault) View.VISIBLE else View.GONE
                // The brand icon goes at the start of the text; the zeros leave no drawable on the
                // other three sides.
                binding.card.setCompoundDrawablesWithIntrinsicBounds(item.card.brand.iconRes, 0, 0, 0)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
