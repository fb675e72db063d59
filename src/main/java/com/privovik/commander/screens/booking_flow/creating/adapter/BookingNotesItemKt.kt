/*
 * Builds the adapter delegate that shows a BookingNotesItem row: the row's text comes from notes,
 * and tapping the row or its delete icon passes the row's id to the matching callback.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.databinding.ItemCreateAppointmentClearNotesBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingNotesItemDelegate(
    onItemClickListener: ((String) -> Unit),
    onDeleteClickListener: ((String) -> Unit)
): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<BookingNotesItem, SquireListItem, ItemCreateAppointmentClearNotesBinding>(
        { inflater, root -> ItemCreateAppointmentClearNotesBinding.inflate(inflater, root, false) }
    ) {
        // item is read when the click happens, so the id passed is that of whichever item the
        // holder shows at that moment.
        itemView.setOnClickListener { onItemClickListener(item.id) }
        binding.deleteIcon.setOnClickListener { onDeleteClickListener(item.id) }
        bind {
            binding.notesView.text = item.notes
        }
    }
}
