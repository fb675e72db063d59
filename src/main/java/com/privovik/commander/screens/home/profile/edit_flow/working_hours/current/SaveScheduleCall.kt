/*
 * Sends an updated schedule for the current barber to the repository and returns the repository's
 * Try result as is.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.common.trymonad.Try

internal suspend fun saveSchedule(deps: WorkingHours.Deps, schedule: Schedule): Try<Schedule> {
    return deps.scheduleRepository.updateSchedule(deps.userBarber.id, schedule)
}
