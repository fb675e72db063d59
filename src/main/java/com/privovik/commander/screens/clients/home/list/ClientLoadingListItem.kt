/*
 * Defines the placeholder row shown while clients load and its adapter delegate, which runs the
 * row's shimmer only while the view is attached to a window.
 */
package com.privovik.commander.screens.clients.home.list

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.divider.BottomDividerPaddingAware
import com.privovik.commander.databinding.ItemLoadingClientBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class ClientLoadingListItem : SquireListItem, HasDecoration {
    override var decoration: Decoration = BottomDividerPaddingAware.default

    /**
     * Any two loading placeholders count as the same item, so list diffing treats them as
     * interchangeable instead of removing and re-inserting them.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ClientLoadingListItem
    }
}

fun clientsLoadingListItem(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ClientLoadingListItem, SquireListItem, ItemLoadingClientBinding>(
        { inflater, root ->
            ItemLoadingClientBinding.inflate(inflater, root, false)
        },
        { item, _, _ ->
            item is ClientLoadingListItem
        }
    ) {
        // Starting on attach and stopping on detach keeps the shimmer animating only for rows
        // currently on screen.
        onViewAttachedToWindow {
            binding.root.showShimmer(true)
        }
        onViewDetachedFromWindow {
            binding.root.hideShimmer()
        }
    }
