/*
 * Computes the weekday list after one day's finish time is edited. The DayOfWeek named by msg.id
 * gets the new finish time, rounded to a 15-minute step, and other days are left untouched.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Msg.OnScheduleFinishTimeChanged
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.State
import com.privovik.commander.utils.roundMinutesTo
import java.time.DayOfWeek

private class ScheduleFinishTimeUpdate(
    private val msg: OnScheduleFinishTimeChanged,
) : (State) -> List<Schedule.WeekDay> {

    override fun invoke(state: State): List<Schedule.WeekDay> {
        val week = DayOfWeek.valueOf(msg.id)
        return state.schedule.days.map { day ->
            when (day.dayOfWeek) {
                week -> {
                    // Rounding happens before the comparison below, so the check and the stored
                    // finish time use the same value.
                    val time = msg.time.roundMinutesTo(15)

                    day.copy(
                        // Keeps the start before the new finish time
                        startTime = when {
                            // Uses <= so that an equal start is moved as well. For example, start
                            // 09:00 and a new finish of 09:00 gives a start of 08:45, which keeps
                            // a 15-minute gap.
                            time <= day.startTime -> time.minusMinutes(15)
                            else -> day.startTime
                        },
                        finishTime = time,
                    )
                }
                else -> day
            }
        }
    }
}
