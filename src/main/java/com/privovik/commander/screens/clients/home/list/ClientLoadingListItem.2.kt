package com.privovik.commander.screens.clients.home.list

import com.privovik.commander.databinding.ItemLoadingClientBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun clientsLoadingListItem(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ClientLoadingListItem, SquireListItem, ItemLoadingClientBinding>(
        { inflater, root ->
            ItemLoadingClientBinding.inflate(inflater, root, false)
        },
        { item, _, _ ->
            item is ClientLoadingListItem
        }
    ) {
        // The shimmer runs only while the row is attached. Stopping it on detach keeps
        // placeholders that were scrolled off or recycled from animating.
        onViewAttachedToWindow {
            binding.root.showShimmer(true)
        }
        onViewDetachedFromWindow {
            binding.root.hideShimmer()
        }
    }
