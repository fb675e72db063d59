/*
 * Builds the adapter delegate that draws a BookingSelectedTimeItem in its inflated time layout. It
 * shows both times and passes taps on the find-another-slot view to the caller.
 */
@file:JvmName("BookingSelectedTimeItemKt")

package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.databinding.ItemCreateAppointmentTimeBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingSelectedTimeItemDelegate(
    onFindAnotherSlotClickListener: () -> Unit
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<BookingSelectedTimeItem, SquireListItem, ItemCreateAppointmentTimeBinding>(
        { inflater, root -> ItemCreateAppointmentTimeBinding.inflate(inflater, root, false) }
    ) {
        // Set once per view holder rather than in bind, since the callback needs no item data.
        binding.findAnotherSlotView.setOnClickListener { onFindAnotherSlotClickListener() }
        bind {
            with(binding) {
                // Resolved against the view context on every bind, so a recycled holder shows the
                // current item's times.
                startTimeView.text = item.startTime.resolve(context)
                endTimeView.text = item.endTime.resolve(context)
            }
        }
    }
