/*
 * Computes the weekday list after one day's start time is edited. Only the DayOfWeek named by
 * msg.id changes: its start becomes the new time, rounded to a 15-minute step, and its finish
 * moves later if needed.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Msg.OnScheduleStartTimeChanged
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.State
import com.privovik.commander.utils.roundMinutesTo
import java.time.DayOfWeek

private class ScheduleStartTimeUpdate(
    private val msg: OnScheduleStartTimeChanged,
) : (State) -> List<Schedule.WeekDay> {

    override fun invoke(state: State): List<Schedule.WeekDay> {
        val week = DayOfWeek.valueOf(msg.id)
        return state.schedule.days.map { day ->
            when (day.dayOfWeek) {
                week -> {
                    // Rounding happens first, so the comparison with the finish time and the
                    // stored start use the same value.
                    val time = msg.time.roundMinutesTo(15)

                    day.copy(
                        startTime = time,
                        // Keeps the finish after the new start time
                        finishTime = when {
                            // Uses >= so that an equal finish is moved as well. For example, a new
                            // start of 18:00 against a finish of 18:00 sets the finish to 18:15.
                            time >= day.finishTime -> time.plusMinutes(15)
                            else -> day.finishTime
                        },
                    )
                }
                else -> day
            }
        }
    }
}
