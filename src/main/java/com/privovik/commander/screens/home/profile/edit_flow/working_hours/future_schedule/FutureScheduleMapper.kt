/*
 * Turns the future-schedule State into list rows: a start-date row first, then one row per
 * scheduled weekday. The date row is either an inline calendar or a compact date summary, chosen
 * by showCalendar. Every row is disabled while a save is in progress.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WeekDayListItem
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

object FutureScheduleMapper {

    /**
     * Both parts are lists, so flatten joins them. With five days the result has six items, and
     * only the fifth weekday, at lastIndex 4, has no divider.
     */
    fun State.toItems(): List<SquireListItem> {
        return listOf(
            dateItem(),
            schedule
                .days
                .mapIndexed { index, weekDay ->
                    weekDay.toItem(
                        isSaving = isSaving,
                        hasDivider = index != schedule.days.lastIndex,
                    )
                },
        ).flatten()
    }

    /**
     * Returns a one-item list so it can be flattened together with the weekday rows.
     */
    private fun State.dateItem(): List<SquireListItem> {
        val startDate = schedule.startDate
        return listOf(
            if (showCalendar) {
                ScheduleStartSelectItem(
                    selectedDate = startDate,
                    firstPossibleDate = firstPossibleDate,
                    visibleMonth = visibleMonth,
                    isEnabled = !isSaving,
                )
            } else {
                // The full date uses the locale's long format. The month uses the short "MMM"
                // pattern and is lowercased in the default locale.
                ScheduleStartItem(
                    fullDateText = Text.PlainText(fullDateFormatter.format(startDate)),
                    dayText = Text.PlainText(startDate.dayOfMonth.toString()),
                    monthText = Text.PlainText(monthFormatter.format(startDate).lowercase(Locale.getDefault())),
                    isEnabled = !isSaving,
                )
            }
        )
    }

    private fun Schedule.WeekDay.toItem(isSaving: Boolean, hasDivider: Boolean): WeekDayListItem {
        return WeekDayListItem(
            id = dayOfWeek.name,
            dayOfWeek = Text.PlainText(
                dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            ),
            startTime = startTime,
            finishTime = finishTime,
            isWorking = isEnabled,
            isEnabled = !isSaving,
            decoration = if (hasDivider) BottomDivider.default else None
        )
    }

    private val fullDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
    private val monthFormatter = DateTimeFormatter.ofPattern("MMM")

}
