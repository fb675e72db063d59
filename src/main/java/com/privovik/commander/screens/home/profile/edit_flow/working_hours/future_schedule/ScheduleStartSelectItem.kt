/*
 * Defines the calendar list item for picking the schedule start date, along with its adapter
 * delegate. Listeners are attached once per view holder and pass date taps and month changes to
 * the caller. Each bind pushes the item's selected date, earliest allowed date, visible month and
 * enabled flag into the calendar widget.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import com.privovik.squireui.list.SquireListItem
import java.time.LocalDate
import java.time.YearMonth
import com.privovik.commander.databinding.ItemProfileCalendarMonthBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

data class ScheduleStartSelectItem(
    val selectedDate: LocalDate,
    val firstPossibleDate: LocalDate,
    val visibleMonth: YearMonth,
    val isEnabled: Boolean = true,
) : SquireListItem {
    /**
     * Identity ignores all fields, so a new selection or month is treated as the same item.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is ScheduleStartSelectItem
}

fun scheduleStartSelectItemDelegate(
    onDateSelected: (LocalDate) -> Unit,
    onMonthsChanged: (YearMonth) -> Unit,
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<ScheduleStartSelectItem, SquireListItem, ItemProfileCalendarMonthBinding>(
    viewBinding = { inflater, root ->
        ItemProfileCalendarMonthBinding.inflate(inflater, root, false)
    }
) {
    binding.calendarWidget.monthListener = onMonthsChanged
    // The binder's second argument is ignored and only the tapped date is passed on.
    binding.calendarWidget.setBinderData { date, _ -> onDateSelected(date) }

    bind {
        // Dates are set first and the visible month second, both taken from the item on every
        // rebind.
        binding.calendarWidget.update(item.selectedDate, item.firstPossibleDate)
        binding.calendarWidget.updateMonth(item.visibleMonth)
        binding.calendarWidget.isEnabled = item.isEnabled
    }
}
