package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.UserBarber
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * Carries isNewDateJump and the barber unchanged into TimesheetResult, next to the fetched schedule.
 */
suspend fun fetchTimesheetEffect(
    scope: CoroutineScope,
    deps: Calendar.Dependencies,
    barber: UserBarber,
    from: LocalDate,
    to: LocalDate,
    isNewDateJump: Boolean
) = Calendar.Msg.TimesheetResult(
    deps.timesheetRepository.fetchSchedule(barber.id, from, to),
    isNewDateJump,
    barber
)
