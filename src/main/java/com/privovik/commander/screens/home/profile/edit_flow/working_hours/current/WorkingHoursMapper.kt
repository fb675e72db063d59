/*
 * Turns the working-hours screen state into the flat list of rows the list widget shows. toItems
 * returns an empty list while an error is shown and seven placeholder rows while loading.
 * Otherwise it returns the weekly schedule, then a days-off section, then a days-on section; each
 * section has a header, an optional error row and one row per date. Each weekday, placeholder and
 * date row gets a bottom divider unless it is the last of its group.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.R
import com.privovik.commander.data.features.working_hours.Day
import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.ErrorListItem
import java.time.format.TextStyle
import java.util.Locale

object WorkingHoursMapper {

    fun WorkingHours.State.toItems(): List<SquireListItem> {
        // An error hides the whole list, so loading or schedule rows never appear beside it.
        if (isShowingError) return emptyList()

        val items = ArrayList<SquireListItem>()

        if (isLoading) {
            // There is one placeholder per weekday; only index 6 is built without a divider, so
            // indices 0 to 5 get BottomDivider.default.
            items += (0..6).mapIndexed { i, _ -> loadingWeekDayItem(i != 6) }
        } else {
            val days = schedule.days

            // The divider is dropped only for the last day, so for seven days indices 0 to 5 have
            // one and index 6 does not.
            items += days.mapIndexed { i, day ->
                day.toItem(
                    isModifyScheduleAvailable,
                    i != days.size - 1
                )
            }

            // Days off section

            items += DaysHeaderListItem(
                id = WorkingHours.DayItem.ADD_DAY_OFF.name,
                title = Text.ResText(R.string.days_off),
                isEnabled = isModifyScheduleAvailable,
                decorations = listOf(TopGap.grid1)
            )

            // This keeps only the failed ids that belong to days off, as a set. For example,
            // dayErrors {a, c} and day-off ids [a, b] give {a}.
            val daysOffErrors = dayErrors.intersect(daysOff.map(Day::id))
            // A single error row covers the section, however many of its days failed.
            if (daysOffErrors.isNotEmpty()) {
                items += ErrorListItem(
                    "day_off_error",
                    null,
                    Text.ResText(R.string.delete_day_off_error)
                )
            }

            // Rows whose id is in the error set get their date drawn in the error colour.
            items += daysOff.mapIndexed { i, day ->
                day.toDaysOffListItem(
                    hasError = daysOffErrors.contains(day.id),
                    isDeletingEnabled = isModifyScheduleAvailable,
                    hasDecoration = i != daysOff.size - 1
                )
            }

            // Days on section

            items += DaysHeaderListItem(
                id = WorkingHours.DayItem.ADD_DAY_ON.name,
                title = Text.ResText(R.string.days_on),
                isEnabled = isModifyScheduleAvailable,
                decorations = listOf(TopGap.grid1)
            )

            // The intersection is computed separately, so a failed day-off id does not flag this
            // section unless the same id also appears among days on.
            val daysOnErrors = dayErrors.intersect(daysOn.map(Day::id))
            if (daysOnErrors.isNotEmpty()) {
                items += ErrorListItem(
                    "day_on_error",
                    null,
                    Text.ResText(R.string.delete_day_on_error)
                )
            }

            // The same isModifyScheduleAvailable flag controls both editing and deleting of these
            // rows.
            items += daysOn.mapIndexed { i, day ->
                day.toDaysOnListItem(
                    hasError = daysOnErrors.contains(day.id),
                    isEnabled = isModifyScheduleAvailable,
                    hasDecoration = i != daysOn.size - 1
                )
            }
        }

        return items
    }

    private fun loadingWeekDayItem(hasDivider: Boolean): WeekDayLoadingListItem {
        // When there is no divider, the row gets the None decoration.
        return WeekDayLoadingListItem(if (hasDivider) BottomDivider.default else None)
    }

    /**
     * The row id is the weekday's enum name. The label is the short display name in the device's
     * default locale at mapping time.
     */
    private fun Schedule.WeekDay.toItem(
        isModifyEnabled: Boolean,
        hasDivider: Boolean
    ) = WeekDayListItem(
        id = dayOfWeek.name,
        dayOfWeek = Text.PlainText(dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())),
        startTime = startTime,
        finishTime = finishTime,
        isWorking = isEnabled,
        isEnabled = isModifyEnabled,
        decoration = if (hasDivider) BottomDivider.default else None
    )

    /**
     * The date turns red when this day is in the failed set; otherwise it uses the primary label
     * colour.
     */
    private fun com.privovik.commander.data.features.working_hours.Day.toDaysOffListItem(
        hasError: Boolean,
        isDeletingEnabled: Boolean,
        hasDecoration: Boolean
    ): SquireListItem = DayOffListItem(
        id = id,
        date = Text.ColoredText(
            color = Color.ResColor(if (hasError) R.color.errorRed else R.color.primaryLabel),
            text = Text.LocalDateText(day, R.string.working_day_format)
        ),
        isDeletingEnabled = isDeletingEnabled,
        decoration = if (hasDecoration) BottomDivider.default else None
    )

    /**
     * The day's endTime fills the row's finishTime, and the single isEnabled flag is passed both
     * as isEnabled and as isDeletingEnabled.
     */
    private fun com.privovik.commander.data.features.working_hours.Day.toDaysOnListItem(
        hasError: Boolean,
        isEnabled: Boolean,
        hasDecoration: Boolean
    ): SquireListItem = DayOnListItem(
        id = id,
        date = Text.ColoredText(
            color = Color.ResColor(if (hasError) R.color.errorRed else R.color.primaryLabel),
            text = Text.LocalDateText(day, R.string.working_day_format)
        ),
        startTime = startTime,
        finishTime = endTime,
        isEnabled = isEnabled,
        isDeletingEnabled = isEnabled,
        decoration = if (hasDecoration) BottomDivider.default else None
    )
}
