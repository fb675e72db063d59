/*
 * Builds the adapter delegate that inflates ItemSaleServiceBinding for each SaleServiceListItem
 * among SquireListItem entries and fills its three text views.
 */
@file:JvmName("SaleServiceListItemKt")

package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.databinding.ItemSaleServiceBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun saleServiceDelegate() = adapterDelegateViewBinding<SaleServiceListItem, SquireListItem, ItemSaleServiceBinding>(
    { inflater, root -> ItemSaleServiceBinding.inflate(inflater, root, false) }
) {
    // Each Text is resolved with the item view's context every time the row is bound.
    bind {
        binding.quantity.text = item.quantity.resolve(context)
        binding.name.text = item.name.resolve(context)
        binding.cost.text = item.cost.resolve(context)
    }
}
