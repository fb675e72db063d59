/*
 * Writes the updated timesheet into the timesheet repository's cache under the barber's id and
 * yields no message.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.data.UserBarber
import kotlinx.coroutines.CoroutineScope

suspend fun cacheTimesheetEffect(
    scope: CoroutineScope,
    deps: Calendar.Dependencies,
    barber: UserBarber,
    updatedTimesheet: Timesheet,
) {
    deps.timesheetRepository.cacheSchedule(barber.id, updatedTimesheet)
}
