/*
 * Builds the adapter delegate that turns a BookingClientItem into a tappable row. Views are
 * inflated once per holder and the click listener is set once, while bind refreshes the name and
 * avatar for each item shown.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.databinding.ItemCreateAppointmentClientBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingClientItemDelegate(
    onItemClickListener: (clientId: String) -> Unit
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<BookingClientItem, SquireListItem, ItemCreateAppointmentClientBinding>(
    viewBinding = { inflater, root -> ItemCreateAppointmentClientBinding.inflate(inflater, root, false) },
    on = { item, _, _ -> item is BookingClientItem },
) {
    itemView.setOnClickListener {
        // Reads the currently bound item when clicked, so a recycled holder reports the new item's
        // id; with the default id that is "client_id".
        onItemClickListener(item.id)
    }

    bind {
        binding.clientNameView.setText(item.client.name.fullName)
        val initials = item.client.name.initials
        // Passes the initials and the thumbnail together; the thumbnail is null when the item has
        // no avatar.
        binding.clientAvatarView.setState(
            SquireAvatarView.State.Load(initials, item.avatar?.thumbnail),
        )
    }
}
