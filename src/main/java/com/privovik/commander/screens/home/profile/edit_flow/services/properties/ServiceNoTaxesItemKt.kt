/*
 * Supplies the list adapter delegate for ServiceNoTaxesItem rows, which inflates their layout and
 * binds nothing from the item, so every such row looks the same.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.properties

import com.privovik.commander.databinding.ItemServiceNoTaxBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun serviceNoTaxesItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<ServiceNoTaxesItem, SquireListItem, ItemServiceNoTaxBinding>(
        viewBinding = { inflater, root ->
            ItemServiceNoTaxBinding.inflate(inflater, root, false)
        },
        on = { item, items, position ->
            item is ServiceNoTaxesItem
        },
        block = {
        }
    )
}
