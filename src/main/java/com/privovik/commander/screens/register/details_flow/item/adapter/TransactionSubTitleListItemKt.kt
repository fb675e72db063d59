/*
 * Builds an adapter delegate that inflates ItemTransactionSubTitleBinding for every
 * TransactionSubTitleListItem in a SquireListItem list and, on each bind, puts the item's
 * description into the view.
 */
package com.privovik.commander.screens.register.details_flow.item.adapter

import com.privovik.commander.databinding.ItemTransactionSubTitleBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun transactionSubItemTitleDelegate() =
    adapterDelegateViewBinding<TransactionSubTitleListItem, SquireListItem, ItemTransactionSubTitleBinding>(
        { lf, p -> ItemTransactionSubTitleBinding.inflate(lf, p, false) },
        { item, _, _ ->
            item is TransactionSubTitleListItem
        }
    ) {
        bind {
            binding.description.text = item.description
        }
    }
