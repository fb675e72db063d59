/*
 * Builds the adapter delegate that shows TransactionFilterListItem rows as a checkable view with
 * text and drawables, and reports clicks by item id.
 */
@file:JvmName("TransactionFilterListItemKt")

package com.privovik.commander.screens.register.home.transaction_filters

import androidx.core.content.ContextCompat
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemTransactionFilterBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The click listener is set once per view holder but reads item when the click happens, so it
 * reports the id of whichever item is bound at that moment.
 */
fun transactionFilterListItemDelegate(onClicked: (String) -> Unit) = adapterDelegateViewBinding<
        TransactionFilterListItem,
        SquireListItem,
        ItemTransactionFilterBinding
        >(
    { layoutInflater, root -> ItemTransactionFilterBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is TransactionFilterListItem },
    block = {
        binding.root.setOnClickListener { onClicked(item.id)  }
        bind {
            binding.root.text = item.title.resolve(context)
            binding.root.isChecked = item.isChecked
            // The item's icon goes on the left and a fixed checkbox drawable on the right, with
            // nothing at the top or bottom.
            binding.root.setCompoundDrawablesWithIntrinsicBounds(
                item.icon.resolve(context),
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_component_checkbox),
                null
            )
        }
    }
)
