/*
 * Builds a list adapter delegate that inflates the promo-discount row, handles only
 * PromoDiscountListItem entries and reports the id of a clicked row to the caller.
 */
@file:JvmName("PromoDiscountListItemKt")

package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.databinding.ItemSalePromoDiscountBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun promoDiscountDelegate(
    onClick: (String) -> Unit
): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<PromoDiscountListItem, SquireListItem, ItemSalePromoDiscountBinding>(
        viewBinding = { layoutInflater, root -> ItemSalePromoDiscountBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is PromoDiscountListItem },
        block = {
            itemView.setOnClickListener { onClick(item.id ) }
            bind {
                // Set again on each bind, so a reused view never keeps the previous item's enabled
                // state.
                binding.root.isEnabled = item.isEnabled
            }
        }
    )
}
