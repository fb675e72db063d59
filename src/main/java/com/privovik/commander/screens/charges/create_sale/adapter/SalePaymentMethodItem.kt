/*
 * Shows a sale payment method as a list row and builds the adapter delegate that inflates, binds
 * and handles taps on it; the caller's callback receives the tapped row's id.
 */
package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.databinding.ItemSalePaymentMethodBinding
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class SalePaymentMethodItem(
    override val id: String,
    val icon: Image,
    val title: Text,
    val description: Text,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations

fun salePaymentMethodItemDelegate(onClick: (id: String) -> Unit): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<SalePaymentMethodItem, SquireListItem, ItemSalePaymentMethodBinding>(
        { inflater, root -> ItemSalePaymentMethodBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is SalePaymentMethodItem }
    ) {
        // Set once per created view, but reads item when tapped, so a recycled row reports its
        // currently bound id.
        itemView.setOnClickListener { onClick(item.id) }

        bind {

            // Every field is reassigned on each bind so a recycled view never shows a previous
            // row's content.
            binding.iconView.setImageDrawable(item.icon.resolve(context))
            binding.titleView.text = item.title.resolveAsString(context)
            binding.descriptionView.text = item.description.resolveAsString(context)
        }
    }
}
