package com.privovik.commander.screens.booking_flow.block.main.adapter

import com.privovik.commander.screens.booking_flow.creating.widget.CalendarMode
import com.privovik.squireui.list.SquireListItem
import java.time.LocalDate

data class BlockTimeCalendarListItem(
    val selectedDate: LocalDate,
    val mode: CalendarMode
) : SquireListItem
{
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is BlockTimeCalendarListItem
    }
}
