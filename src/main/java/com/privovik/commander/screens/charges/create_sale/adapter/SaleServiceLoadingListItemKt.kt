/*
 * Supplies a list delegate that draws a placeholder row for SaleServiceLoadingListItem entries,
 * running the shimmer only while the row is attached.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.databinding.ItemSaleServiceLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun saleServiceLoadingItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<SaleServiceLoadingListItem, SquireListItem, ItemSaleServiceLoadingBinding>(
        { layoutInflater, root -> ItemSaleServiceLoadingBinding.inflate(layoutInflater, root, false) },
        block = {
            onViewAttachedToWindow {
                // Runs on every attach, so a row scrolled back into view shimmers again.
                binding.root.showShimmer(true)
            }
            onViewRecycled {
                // Stops the shimmer before the view is reused.
                binding.root.hideShimmer()
            }
        },
    )
}
