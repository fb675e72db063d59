package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import com.privovik.commander.databinding.ItemProfileCalendarMonthBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.LocalDate
import java.time.YearMonth

fun scheduleStartSelectItemDelegate(
    onDateSelected: (LocalDate) -> Unit,
    onMonthsChanged: (YearMonth) -> Unit,
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<ScheduleStartSelectItem, SquireListItem, ItemProfileCalendarMonthBinding>(
    viewBinding = { inflater, root ->
        ItemProfileCalendarMonthBinding.inflate(inflater, root, false)
    }
) {
    // Listeners are attached once per view holder, not in bind, so rebinding another item does not
    // re-register them.
    binding.calendarWidget.setMonthListener(onMonthsChanged)
    binding.calendarWidget.setBinderData { date, _ -> onDateSelected(date) }

    // Holders are reused, so each bind resets dates, visible month and enabled state from the
    // item.
    bind {
        binding.calendarWidget.update(item.selectedDate, item.firstPossibleDate)
        binding.calendarWidget.updateMonth(item.visibleMonth)
        binding.calendarWidget.isEnabled = item.isEnabled
    }
}
