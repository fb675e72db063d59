/*
 * Carries what one calendar row needs: the available days, the earliest available date, the chosen
 * date and whether the month view is open. The id defaults to a fixed string, so any two calendar
 * items match as the same entry.
 */
package com.privovik.commander.screens.booking_flow.creating.adapter

import com.privovik.commander.screens.booking_flow.creating.widget.SquireCalendarDay
import com.privovik.squireui.list.SquireUniqueListItem
import java.time.LocalDate

class BookingCalendarItem(
    override val id: String = "calendar_id",
    val availableDays: Set<SquireCalendarDay>,
    val firstAvailableDate: LocalDate,
    val selectedDate: LocalDate,
    val isCalendarExpanded: Boolean
) : SquireUniqueListItem()
