/*
 * Builds a list adapter delegate that renders a SalePriceCellListItem row among SquireListItem
 * entries, showing its name and amount, or a shimmer placeholder while loading.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import android.view.View
import com.privovik.commander.databinding.ItemSalePriceCellBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun saleTaxesItemDelegate() =
    adapterDelegateViewBinding<SalePriceCellListItem, SquireListItem, ItemSalePriceCellBinding>(
        { layoutInflater, root -> ItemSalePriceCellBinding.inflate(layoutInflater, root, false) }) {
        bind {
            with(binding) {
                name.text = item.name.resolveAsString(context)
                // The amount shows only when the row has loaded and the amount is non-null.
                amount.visibility = if (item.isLoading || item.amount == null) View.GONE else View.VISIBLE
                amount.text = item.amount?.resolve(context)
                if (item.isLoading) shimmer.showShimmer(true) else shimmer.hideShimmer()
            }
        }
        // Stops the shimmer so a reused row does not keep animating.
        onViewRecycled {
            binding.shimmer.hideShimmer()
        }
    }
