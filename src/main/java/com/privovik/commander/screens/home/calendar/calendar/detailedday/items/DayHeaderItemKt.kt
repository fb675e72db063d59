/*
 * Builds the view-binding adapter delegate that renders DayHeaderItem rows. It claims only
 * DayHeaderItem entries and inflates ItemCalendarDayHeaderBinding without attaching it to the
 * parent. The block sets up the click logging and outline clipping once per view holder, and the
 * bind lambda fills both labels each time a holder is bound.
 */
@file:JvmName("DayHeaderItemKt")

package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.LayoutInflater
import com.privovik.commander.databinding.ItemCalendarDayHeaderBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import timber.log.Timber

fun dayHeaderItemDelegate(): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<DayHeaderItem, SquireListItem, ItemCalendarDayHeaderBinding>(
    viewBinding = { inflater, root -> ItemCalendarDayHeaderBinding.inflate(inflater, root, false) },
    on = { item, _, _ -> item is DayHeaderItem },
    layoutInflater = { LayoutInflater.from(it.context) },
    block = {
        itemView.setOnClickListener { Timber.d("Item header clicked") }
        itemView.clipToOutline = true

        bind {
            // Texts are resolved against the view's context on every bind, because a recycled
            // holder may show a different date.
            binding.primaryLabel.text = item.primaryText.resolve(context)
            binding.secondaryLabel.text = item.secondaryText.resolve(context)
        }
    }
)
