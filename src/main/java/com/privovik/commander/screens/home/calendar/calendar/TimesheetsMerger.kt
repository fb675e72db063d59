package com.privovik.commander.screens.home.calendar.calendar

import java.time.LocalDate
import kotlin.comparisons.maxOf
import kotlin.comparisons.minOf
import timber.log.Timber

object TimesheetsMerger {
    fun mergeTimesheets(existingTimesheet: Timesheet?, newTimesheet: Timesheet): Timesheet {
        if (existingTimesheet == null) return newTimesheet.copy(calendarDays = newTimesheet.calendarDays)

        val newFrom = newTimesheet.from
        val newTo = newTimesheet.to
        return when {
            existingTimesheet.to.isBefore(newFrom) -> existingTimesheet.append(newTimesheet)
            newTo.isBefore(existingTimesheet.from) -> newTimesheet.append(existingTimesheet)
            else -> {
                if (!newFrom.isAfter(existingTimesheet.from)) Timber.w("Messed up calendar update, this shouldn't happen")
                existingTimesheet.copy(
                    appointments = removeAppointmentsWithinDays(existingTimesheet, newFrom, newTo) +
                        newTimesheet.appointments,
                    blockedTimes = removeBlocksWithinDays(existingTimesheet, newFrom, newTo)
                        .plus(newTimesheet.blockedTimes)
                        .distinctBy { it.start to it.end },
                    dayOffs = removeDayOffsWithinDays(existingTimesheet, newFrom, newTo) +
                        newTimesheet.dayOffs,
                    workdays = newTimesheet.workdays +
                        removeWorkdaysWithinDays(existingTimesheet, newFrom, newTo),
                    from = minOf(existingTimesheet.from, newFrom),
                    to = maxOf(existingTimesheet.to, newTo),
                )
            }
        }
    }

    private fun removeAppointmentsWithinDays(
        timesheet: Timesheet,
        from: LocalDate,
        to: LocalDate,
    ) = timesheet.appointments.filter {
        it.dateTime.toLocalDate().isBefore(from) ||
            it.dateTime.toLocalDate().isAfter(to)
    }

    private fun removeBlocksWithinDays(
        timesheet: Timesheet,
        from: LocalDate,
        to: LocalDate,
    ) = timesheet.blockedTimes.filter {
        it.start.toLocalDate().isBefore(from) ||
            it.start.toLocalDate().isAfter(to)
    }

    private fun removeWorkdaysWithinDays(
        timesheet: Timesheet,
        from: LocalDate,
        to: LocalDate,
    ) = timesheet.workdays.filter {
        it.date.isBefore(from) || it.date.isAfter(to)
    }

    private fun removeDayOffsWithinDays(
        timesheet: Timesheet,
        from: LocalDate,
        to: LocalDate,
    ) = timesheet.dayOffs.filter {
        it.date.isBefore(from) || it.date.isAfter(to)
    }

    private fun Timesheet.append(laterTimesheet: Timesheet): Timesheet {
        return Timesheet(
            appointments = appointments + laterTimesheet.appointments,
            blockedTimes = blockedTimes + laterTimesheet.blockedTimes,
            workdays = workdays + laterTimesheet.workdays,
            dayOffs = dayOffs + laterTimesheet.dayOffs,
            calendarDays = calendarDays + laterTimesheet.calendarDays,
            from = from, to = laterTimesheet.to,
        )
    }
}
