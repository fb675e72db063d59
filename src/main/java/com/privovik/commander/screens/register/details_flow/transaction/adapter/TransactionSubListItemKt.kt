/*
 * Builds an adapter delegate that takes each TransactionSubListItem in a list of SquireListItem,
 * inflates a sub-row view for it, reports the item's id on taps, and fills in the title and cost
 * texts when the row is bound.
 */
@file:JvmName("TransactionSubListItemKt")

package com.privovik.commander.screens.register.details_flow.transaction.adapter

import android.view.LayoutInflater
import com.privovik.commander.databinding.ItemTransactionSubBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun transactionSubItemDelegate(
    onClicked: (transactionId: String) -> Unit,
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<TransactionSubListItem, SquireListItem, ItemTransactionSubBinding>(
        viewBinding = { inflater, root -> ItemTransactionSubBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is TransactionSubListItem },
        block = {
            itemView.setOnClickListener {
                // The item is read when the click happens, so the id comes from whichever item is
                // bound to this recycled view at that moment.
                onClicked(item.id)
            }

            bind {
                binding.title.text = item.title.resolveAsString(context)
                binding.cost.text = item.cost.resolveAsString(context)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
