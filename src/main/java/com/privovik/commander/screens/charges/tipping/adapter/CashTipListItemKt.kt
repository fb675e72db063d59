/*
 * Builds the adapter delegate for CashTipListItem rows and forwards each row click to the supplied
 * callback. A full bind sets the row height from the expanded flag. A payload bind resizes the row
 * only when that flag differs between the old and new item.
 */
@file:JvmName("CashTipListItemKt")

package com.privovik.commander.screens.charges.tipping.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.commander.R
import com.privovik.commander.databinding.ItemCashTipBinding
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun cashTipDelegate(onClick: () -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<CashTipListItem, SquireListItem, ItemCashTipBinding>(
        viewBinding = { inflater, root -> ItemCashTipBinding.inflate(inflater, root, false) },
        block = {
            itemView.setOnClickListener { onClick() }
            bind {
                // With no payloads this is a full bind, so the height is always applied.
                if (it.isEmpty()) {
                    updateHeight(itemView, item.isExpanded)
                } else {
                    // Only the first payload is read, and it is cast to an ItemChange holding
                    // CashTipListItem values.
                    val itemChange = it[0] as ItemChange
                    val oldItem = itemChange.oldItem as CashTipListItem
                    val newItem = itemChange.newItem as CashTipListItem
                    // Only resize when the expanded state actually changed
                    if (oldItem.isExpanded != newItem.isExpanded) {
                        updateHeight(itemView, item.isExpanded)
                    }
                }
            }
        }
    )

private fun updateHeight(itemView: View, isExpanded: Boolean) {
    val layoutParams = itemView.layoutParams as GridLayoutManager.LayoutParams
    layoutParams.height = itemView.context.resources.getDimensionPixelSize(
        if (isExpanded) {
            R.dimen.expanded_tip_item_height
        } else {
            R.dimen.collapsed_tip_item_height
        }
    )
    // Reassigning the params, rather than only mutating them, makes the view request a new layout
    // with the new height.
    itemView.layoutParams = layoutParams
}
