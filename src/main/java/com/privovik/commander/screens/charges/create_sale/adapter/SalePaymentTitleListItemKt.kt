/*
 * Builds the adapter delegate that shows SalePaymentTitleListItem entries from a mixed
 * SquireListItem list, inflating the title layout through view binding and binding no item data,
 * since the row is static.
 */
@file:JvmName("SalePaymentTitleListItemKt")

package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.databinding.ItemSalePaymentTitleBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun salePaymentTitleItemDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<SalePaymentTitleListItem, SquireListItem, ItemSalePaymentTitleBinding>(
        { layoutInflater, root ->
            ItemSalePaymentTitleBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // Static title row: nothing to bind.
    }
