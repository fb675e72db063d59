/*
 * Builds the weekday list after a day's working switch is flipped. The id in the message names the
 * day, and only that weekday gets isEnabled set to msg.isWorking. Every other day passes through
 * as the same object.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.features.working_hours.Schedule
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Msg.OnIsWorkingChanged
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.State
import java.time.DayOfWeek

private class IsWorkingChangedUpdate(
    private val msg: OnIsWorkingChanged,
) : (State) -> List<Schedule.WeekDay> {

    override fun invoke(state: State): List<Schedule.WeekDay> {
        // DayOfWeek.valueOf needs an exact constant name such as MONDAY; any other id throws
        // IllegalArgumentException.
        val week = DayOfWeek.valueOf(msg.id)
        return state.schedule.days.map { day ->
            when (day.dayOfWeek) {
                week -> day.copy(isEnabled = msg.isWorking)
                else -> day
            }
        }
    }
}
