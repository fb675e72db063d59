package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Day
import com.privovik.common.trymonad.Try

/**
 * Empty input returns success without any request, so the combined save can still succeed.
 */
internal suspend fun saveDaysOn(deps: WorkingHours.Deps, daysOn: Set<Day>): Try<Unit> {
    // Nothing to send when no days are marked as working
    return if (daysOn.isEmpty()) {
        Try.Success(Unit)
    } else {
        deps.scheduleRepository.updateDaysOn(deps.userBarber.id, daysOn)
    }
}
