/*
 * Placeholder list item and delegate for the loading state of the services list. The item carries
 * only its decoration. The delegate starts the shimmer when a row is attached and stops it when
 * the row is detached.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.commander.databinding.ItemProfileServiceShimmerBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class ServiceShimmerItem(
    override var decoration: Decoration,
) : SquireListItem, HasDecoration {
    /**
     * Any two shimmer items count as the same row, so a diff compares only their decoration
     * through data-class equality.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ServiceShimmerItem
    }
}

/**
 * Placeholder rows of the services list while it loads; like the other loading rows, the shimmer
 * runs only while the row is attached.
 */
fun serviceShimmerDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<ServiceShimmerItem, SquireListItem, ItemProfileServiceShimmerBinding>(
        viewBinding = { inflater, root ->
            ItemProfileServiceShimmerBinding.inflate(inflater, root, false)
        }
    ) {
        onViewAttachedToWindow {
            binding.root.showShimmer(true)
        }
        onViewDetachedFromWindow {
            binding.root.hideShimmer()
        }
    }
