package com.privovik.commander.screens.home.calendar.calendar.oneday

import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.Timesheet
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.CalendarDayItem
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.DetailedDayItem
import com.privovik.commander.screens.home.calendar.calendar.oneday.items.EmptyDayItem
import com.privovik.resources.Text
import java.time.LocalDate

internal object OneDayCalendarItemMapper {

    /**
     * One item per day of the loaded range. A pending jump's timesheet is shown in place of the loaded
     * one, so the jump date is in the list when the calendar scrolls to it.
     */
    fun mapToCalendarItems(state: Calendar.State): List<CalendarDayItem> {
        val timesheet = state.jumpTo?.timesheet ?: state.timesheet.optionalData ?: return emptyList()
        return generateSequence(timesheet.from) { it.plusDays(1) }
            .takeWhile { it.isBefore(timesheet.to) }
            .map { mapDay(it, timesheet, state) }
            .toList()
    }

    /**
     * A day off, or a day without working hours, with nothing booked or blocked is an empty day.
     */
    private fun mapDay(date: LocalDate, timesheet: Timesheet, state: Calendar.State): CalendarDayItem {
        val appointments = timesheet.appointments.filter { it.dateTime.toLocalDate() == date }
        val blockedTimes = timesheet.blockedTimes.filter { it.start.toLocalDate() == date }
        val isDayOff = timesheet.dayOffs.any { it.date == date }
        val workingHours = timesheet.workdays.find { it.date == date }?.workingHours

        if (appointments.isEmpty() && blockedTimes.isEmpty() && (isDayOff || workingHours == null)) {
            return EmptyDayItem(
                date,
                Text.LocalDateText(date, R.string.date_day_of_week_full_format),
                Text.LocalDateText(date, R.string.date_day_of_month_full_format),
                Text.ResText(R.string.days_off),
                isDayOff
            )
        }
        val hours = workingHours ?: TimePeriod.fullDay
        val expansion = state.expandedHours[date] ?: Calendar.ExpansionState()
        return DetailedDayItem(
            date,
            appointments,
            blockedTimes,
            isDayOff,
            hours,
            timesheet.calendarDays.find { it.date == date }?.calendarHours ?: hours,
            expansion.preWorkExpanded,
            expansion.afterWorkExpanded,
            state.shopRequiresWaiver
        )
    }
}
