/*
 * Builds the adapter delegate that draws PriceBlockListItem rows. On each bind it resolves the
 * item's Text values against the view's context and applies its label.
 */
@file:JvmName("PriceBlockListItemKt")

package com.privovik.commander.screens.charges.common

import android.view.View
import com.privovik.commander.databinding.ItemPriceBlockBinding
import com.privovik.commander.screens.appointment.details.data.applyLabel
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun priceBlockDelegate(
    ): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<PriceBlockListItem, SquireListItem, ItemPriceBlockBinding>(
    viewBinding = { inflater, root ->
        ItemPriceBlockBinding.inflate(inflater, root, false)
    },

    block = {
        bind {
            binding.apply {
                // Visibility is set on every bind because a recycled holder may keep an earlier
                // item's state. A null title hides the view, and the next line then sets its text
                // to null.
                priceBlockTitle.visibility = if (item.title == null) View.GONE else View.VISIBLE
                priceBlockTitle.text = item.title?.resolveAsString(context)
                priceBlockLabel.applyLabel(item.label)
                priceBlockAmount.text = item.price.resolveAsString(context)
            }
        }
    }
)
