package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.databinding.ItemCreateAppointmentNotifyBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingNotifyItemDelegate(
    onCheckedChangeListener: ((Boolean) -> Unit)
): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<BookingNotifyItem, SquireListItem, ItemCreateAppointmentNotifyBinding>(
        { inflater, root -> ItemCreateAppointmentNotifyBinding.inflate(inflater, root, false) }
    ) {
        binding.root.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChangeListener(isChecked)
        }
        // Setting isChecked here runs the listener set above whenever the state changes, so
        // rebinding a recycled row can call onCheckedChangeListener without any user tap.
        bind {
            binding.root.isChecked = item.isNotificationsEnabled
        }
    }
}
