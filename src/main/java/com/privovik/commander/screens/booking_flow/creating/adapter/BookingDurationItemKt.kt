/*
 * Builds the adapter delegate for the duration stepper row. Button listeners are wired once per
 * created holder, and bind writes the three resolved texts for each item.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.databinding.ItemCreateAppointmentDurationBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingDurationItemDelegate(
    onDecreaseClickListener: () -> Unit,
    onIncreaseClickListener: () -> Unit,
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<BookingDurationItem, SquireListItem, ItemCreateAppointmentDurationBinding>(
    viewBinding = { inflater, root -> ItemCreateAppointmentDurationBinding.inflate(inflater, root, false) },
    on = { item, _, _ -> item is BookingDurationItem },
) {
    binding.decreaseDurationButton.setOnClickListener {
        // Both callbacks take no arguments, so the caller has to track the duration; the row shows
        // a new value only after a fresh BookingDurationItem is bound.
        onDecreaseClickListener()
    }

    binding.increaseDurationButton.setOnClickListener {
        onIncreaseClickListener()
    }

    bind {
        // Each Text is resolved with the item view's context on every bind rather than stored in
        // the item as a finished string.
        binding.duration.setText(item.durationInMinutes.resolve(context))
        binding.decreaseDurationButton.setText(item.decreaseButton.resolve(context))
        binding.increaseDurationButton.setText(item.increaseButton.resolve(context))
    }
}
