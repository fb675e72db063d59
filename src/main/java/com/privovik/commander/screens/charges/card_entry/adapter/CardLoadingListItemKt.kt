/*
 * Adapter delegate that draws CardLoadingListItem rows, chosen by a type check, and keeps the
 * loading layout's shimmer on while the row is bound.
 */
package com.privovik.commander.screens.charges.card_entry.adapter

import com.privovik.commander.databinding.ItemCardLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun cardLoadingDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<CardLoadingListItem, SquireListItem, ItemCardLoadingBinding>(
        viewBinding = { layoutInflater, root ->
            ItemCardLoadingBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is CardLoadingListItem }
    ) {
        // Stops the shimmer on recycle. Bind turns it on again, so a reused holder restarts
        // shimmering.
        onViewRecycled {
            binding.root.hideShimmer()
        }
        bind {
            binding.root.showShimmer(true)
        }
    }
}
