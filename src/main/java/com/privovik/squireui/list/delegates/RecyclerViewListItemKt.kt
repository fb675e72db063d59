/*
 * Builds an adapter delegate that shows a RecyclerViewListItem as a nested SquireRecyclerView.
 * Setup runs once per created view holder, and each bind hands the item's child list to that inner
 * list.
 */
@file:JvmName("RecyclerViewListItemKt")

package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemRecyclerViewBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireRecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun recyclerViewItemDelegate(
    delegates: Array<AdapterDelegate<List<SquireListItem>>>,
    withRecycler : (innerRecycler: SquireRecyclerView) -> Unit = { _ -> }
) =
    adapterDelegateViewBinding<RecyclerViewListItem, SquireListItem, ComponentItemRecyclerViewBinding>(
        { layoutInflater, root -> ComponentItemRecyclerViewBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is RecyclerViewListItem }
    ) {
        val rv = binding.root
        // The caller's hook sees the inner list once per holder, before the delegates are added.
        withRecycler(rv)
        rv.addDelegates(*delegates)

        bind {
            // Runs on every bind, so a recycled holder shows the new item's children.
            rv.setItems(item.listItems)
        }
    }
