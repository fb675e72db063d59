/*
 * Builds the list adapter delegate that inflates and binds empty-day rows. A long press reports
 * the row's date to the caller, and a plain click only logs. Binding sets the message text,
 * resolved against the row's context each time a row is bound.
 */
@file:JvmName("EmptyDayItemKt")

package com.privovik.commander.screens.home.calendar.calendar.oneday.items

import com.privovik.commander.databinding.ItemCalendarDayEmptyBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import java.time.LocalDate

import timber.log.Timber

fun emptyDayItemDelegate(onLongClick: (date: LocalDate) -> Unit): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<EmptyDayItem, SquireListItem, ItemCalendarDayEmptyBinding>(
        { inflater, root -> ItemCalendarDayEmptyBinding.inflate(inflater, root, false) }
    ) {
        itemView.setOnClickListener {
            Timber.d("Item ${item.dayOfMonth} clicked")
        }
        // Returning true consumes the long press so no further click handling follows.
        binding.root.setOnLongClickListener {
            onLongClick(item.date)
            true
        }

        bind {
            binding.message.text = item.message.resolve(context)
        }
    }
