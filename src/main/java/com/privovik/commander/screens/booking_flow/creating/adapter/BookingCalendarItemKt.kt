/*
 * Builds the list delegate that shows a BookingCalendarItem in a BookingCalendarWidget row. The
 * calendar listener and the day-click callback are attached once when the row is created. Each
 * bind then pushes the item's dates into the widget and picks week or month mode.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.databinding.ItemCreateAppointmentCalendarBinding
import com.privovik.commander.screens.booking_flow.creating.widget.BookingCalendarWidget
import com.privovik.commander.screens.booking_flow.creating.widget.CalendarMode
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.LocalDate

fun bookingCalendarItemDelegate(
    onCalendarListener: BookingCalendarWidget.OnCalendarListener,
    onDayClicked: (LocalDate) -> Unit
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<BookingCalendarItem, SquireListItem, ItemCreateAppointmentCalendarBinding>(
    viewBinding = { inflater, root -> ItemCreateAppointmentCalendarBinding.inflate(inflater, root, false) },
    on = { item, _, _ -> item is BookingCalendarItem },
    block = {
        binding.root.onCalendarListener = onCalendarListener
        binding.root.setBinderData { date, _ -> onDayClicked(date) }
        bind {
            // Runs on every bind, so the calendar expands or collapses only when a new item
            // arrives with a flipped isCalendarExpanded. True gives Month mode and false gives
            // Week mode.
            binding.root.updateState(
                firstAvailableDate = item.firstAvailableDate,
                availableDays = item.availableDays,
                selectedDate = item.selectedDate,
                newMode = if (item.isCalendarExpanded) CalendarMode.Month else CalendarMode.Week
            )
        }
    }
)
