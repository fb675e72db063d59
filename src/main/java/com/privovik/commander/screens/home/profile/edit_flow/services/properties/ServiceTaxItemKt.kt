/*
 * Builds the adapter delegate for ServiceTaxItem rows, which inflates the tax layout and fills in
 * the title and percentage on each bind.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.properties

import com.privovik.commander.databinding.ItemServiceTaxBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.text.DecimalFormat

fun serviceTaxItemDelegate(): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<ServiceTaxItem, SquireListItem, ItemServiceTaxBinding>(
        viewBinding = { inflater, root ->
            ItemServiceTaxBinding.inflate(inflater, root, false)
        },
        on = { item, items, position ->
            item is ServiceTaxItem
        },
        block = {
            val decimalFormat = DecimalFormat("#.#")
            bind {
                binding.title.text = item.title.resolveAsString(context)
                // The percent sign is added after formatting, so 12.5 becomes "12.5%". The decimal
                // separator follows the default locale.
                binding.value.text = decimalFormat.format(item.value) + "%"
            }
        }
    )
}
