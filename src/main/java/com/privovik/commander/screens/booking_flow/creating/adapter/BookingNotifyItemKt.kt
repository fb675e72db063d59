/*
 * Builds the adapter delegate for the BookingNotifyItem switch row, whose root view is the switch
 * itself. Each bind sets the switch from the item, and toggles go to the callback.
 */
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
        // Declared inside the holder block, so each view holder has its own flag, and the listener
        // is attached once per holder rather than on every bind.
        var isBinding = false
        binding.root.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isBinding) onCheckedChangeListener(isChecked)
        }
        // Setting isChecked while binding reports nothing, so only a user tap reaches
        // onCheckedChangeListener.
        bind {
            isBinding = true
            binding.root.isChecked = item.isNotificationsEnabled
            isBinding = false
        }
    }
}
