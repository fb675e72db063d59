/*
 * Fetches all schedules, each with its days, for the current barber and wraps the repository
 * result in a LoadingDataResult message.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

internal suspend fun loadSchedulesEffect(deps: WorkingHours.Deps): WorkingHours.Msg.LoadingDataResult {
    val result = deps.scheduleRepository.getSchedulesWithDays(deps.userBarber.id)
    return WorkingHours.Msg.LoadingDataResult(result)
}
