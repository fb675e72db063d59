/*
 * Builds the adapter delegate that renders BarberTipListItem rows. It inflates the layout through
 * view binding without attaching it to the parent. On each bind it resolves the title and total
 * Text against the row's context.
 */
@file:JvmName("BarberTipListItemKt")

package com.privovik.commander.screens.charges.tipping.adapter

import androidx.core.view.isGone
import com.privovik.commander.databinding.ItemTipBarberBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun barberTipDelegate(): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<BarberTipListItem, SquireListItem, ItemTipBarberBinding>(
        viewBinding = { inflater, root -> ItemTipBarberBinding.inflate(inflater, root, false) },
        block = {
            bind {
                binding.title.text = item.title.resolveAsString(context)
                binding.total.text = item.total.resolveAsString(context)
                // The total shows only while the row is expanded and is hidden when it is
                // collapsed.
                binding.total.isGone = item.isExpanded.not()
            }
        }
    )
