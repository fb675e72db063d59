/*
 * Saves a schedule and its working days as two child coroutines of the caller's scope, then folds
 * both Try results into one SaveScheduleResult message. Failures come back as Try values rather
 * than exceptions.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Day
import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.common.trymonad.Try
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun saveScheduleEffect(
    scope: CoroutineScope,
    deps: WorkingHours.Deps,
    daysOn: Set<Day>,
    schedule: Schedule
): WorkingHours.Msg.SaveScheduleResult {
    // Both requests run concurrently; the schedule failure takes precedence
    val saveDaysOnDeferred = scope.async {
        saveDaysOn(deps, daysOn)
    }

    val saveScheduleDeferred = scope.async {
        saveSchedule(deps, schedule)
    }

    val scheduleResult = saveScheduleDeferred.await()
    val daysOnResult = saveDaysOnDeferred.await()

    // If the schedule saves but the days-on call fails, the days-on failure is reported, even
    // though the schedule itself was stored.
    val result = when {
        scheduleResult is Try.Failure -> scheduleResult
        daysOnResult is Try.Failure -> daysOnResult
        else -> {
            // These casts cannot fail, because both Failure cases are handled above.
            val scheduleValue = (scheduleResult as Try.Success).value
            val daysOnValue = (daysOnResult as Try.Success).value
            // Only the saved Schedule reaches the message, since the days-on call yields Unit.
            Try.Success(scheduleValue)
        }
    }

    return WorkingHours.Msg.SaveScheduleResult(result)
}
