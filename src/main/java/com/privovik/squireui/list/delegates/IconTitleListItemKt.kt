/*
 * Builds the adapter delegate that renders IconTitleListItem rows through a view binding. Each
 * bind switches the row between a shimmer placeholder and its resolved title, icons and click
 * handler, and recycling stops the shimmer.
 */
@file:JvmName("IconTitleListItemKt")

package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemIconTitleBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun iconTitleItemDelegate(onClick: (id: String) -> Unit = {}): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<IconTitleListItem, SquireListItem, ComponentItemIconTitleBinding>(
        { layoutInflater, root ->
            ComponentItemIconTitleBinding.inflate(layoutInflater, root, false)
        },
        on = { item, items, position -> item is IconTitleListItem },
    ) {
        bind {
            // Clicks report the item id only when an action icon exists and the item is not
            // loading, so items built with the default chevron are clickable.
            if (item.actionIcon != null && !item.isLoading) {
                itemView.setOnClickListener { onClick(item.id) }
            } else {
                // A recycled view must not keep the listener of a previously bound item
                itemView.setOnClickListener(null)
            }
            // While loading, title and icon are left as they are, and only the shimmer and the
            // cleared chevron change.
            if (item.isLoading) {
                binding.shimmer.showShimmer(true)
                binding.chevron.setImageDrawable(null)
            } else {
                binding.shimmer.hideShimmer()
                binding.chevron.setImageDrawable(item.actionIcon?.resolve(context))
                binding.title.text = item.title.resolve(context)
                binding.icon.setImageDrawable(item.icon?.resolve(context))
            }
        }

        onViewRecycled {
            // Stops the shimmer animation so a recycled view does not keep animating.
            binding.shimmer.stopShimmer()
        }
    }
}
