/*
 * Builds the delegate for SalePriceListItem rows: a tap reports the row id through onExpandClick,
 * and each bind animates the chevron to match isExpanded.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.databinding.ItemSalePriceBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun salePriceItemDelegate(
        onExpandClick: (String) -> Unit
) = adapterDelegateViewBinding<SalePriceListItem, SquireListItem, ItemSalePriceBinding>(
    { layoutInflater, root -> ItemSalePriceBinding.inflate(layoutInflater, root, false) }
) {
    itemView.setOnClickListener { onExpandClick(item.id) }

    bind {
        with(binding) {
            // The tap itself changes nothing here; the chevron turns only when an item with a
            // different isExpanded is bound.
            priceChevron.animate().rotationX(if (item.isExpanded) 180f else 0f)
        }
    }
}
