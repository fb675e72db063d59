/*
 * Asks the schedule repository to delete one working day for the current barber, then pairs the
 * outcome with that day in a DeleteDayOnResult message.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Day

internal suspend fun deleteDayOnEffect(day: Day, deps: WorkingHours.Deps): WorkingHours.Msg.DeleteDayOnResult {
    val result = deps.scheduleRepository.deleteDayOn(deps.userBarber.id, day.id)
    return WorkingHours.Msg.DeleteDayOnResult(day, result)
}
