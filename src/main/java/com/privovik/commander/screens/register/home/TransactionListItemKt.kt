/*
 * Builds the adapter delegate that turns a TransactionListItem into an inflated transaction row.
 * It sets each label from the item's resolved Text and reports taps through the caller's callback
 * with the item's id.
 */
@file:JvmName("TransactionListItemKt")

package com.privovik.commander.screens.register.home

import com.privovik.commander.databinding.ItemTransactionBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun transactionItemDelegate(onClick: (String) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<TransactionListItem, SquireListItem, ItemTransactionBinding> ({ inflater, root ->
        ItemTransactionBinding.inflate(inflater, root, false)
    }) {
        // Set once per created view holder; item is read when the tap happens, so it reports
        // whichever row is bound at that moment.
        binding.root.setOnClickListener { onClick(item.id) }

        bind {
            // Runs on every bind, so a recycled view gets all four labels overwritten.
            binding.time.text = item.time.resolveAsString(context)
            binding.client.text = item.client.resolve(context)
            binding.cost.text = item.cost.resolveAsString(context)
            binding.items.text = item.items.resolveAsString(context)
        }
    }
