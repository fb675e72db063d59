package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import com.privovik.squireui.list.SquireListItem
import java.time.LocalDate
import java.time.YearMonth

/**
 * visibleMonth is held apart from selectedDate, so the shown month can differ from the selection's
 * month.
 */
data class ScheduleStartSelectItem(
    val selectedDate: LocalDate,
    val firstPossibleDate: LocalDate,
    val visibleMonth: YearMonth,
    val isEnabled: Boolean = true,
) : SquireListItem {
    /**
     * Like ScheduleStartItem, any two instances count as the same row.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is ScheduleStartSelectItem
}
