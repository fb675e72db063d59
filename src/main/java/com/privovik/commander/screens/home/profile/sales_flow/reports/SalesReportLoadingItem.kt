/*
 * Defines the placeholder row shown while sales reports load, along with its adapter delegate,
 * which inflates a loading layout whose root shimmers only while attached to the window.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import android.view.LayoutInflater
import com.privovik.commander.databinding.ItemExportStatusLoadingBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class SalesReportLoadingItem(override var decorations: List<Decoration>) : SquireListItem, HasDecorations {
    /**
     * Any two loading items count as the same row, so diffing keeps one placeholder rather than
     * replacing it.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is SalesReportLoadingItem
}

fun salesReportLoadingItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SalesReportLoadingItem, SquireListItem, ItemExportStatusLoadingBinding>({ inflater, container -> ItemExportStatusLoadingBinding.inflate(inflater, container, false) },
        { item, _, _ -> item is SalesReportLoadingItem },
        { parent -> LayoutInflater.from(parent.context) },
        {
            // Shimmer starts on attach and stops on detach, so it runs only while the row is on
            // screen.
            onViewAttachedToWindow {
                binding.root.showShimmer(true)
            }
            onViewDetachedFromWindow {
                binding.root.hideShimmer()
            }
        }
    )
