/*
 * Coordinates the working-hours editing flow in an MVU style. On start it makes the
 * current-schedule screen the new navigation root. After that it only relays results: output from
 * the days picker or the future-schedule screen arrives as a Msg, and update turns it into an
 * effect. That effect pushes the matching WorkingHours.Input into the injected Inputs, which is
 * how the current-schedule screen learns of the change. State carries no data, so every update
 * returns it unchanged.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours

import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.SelectDays
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureSchedule
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object WorkingHoursFlow {

    object State

    sealed class Msg {
        class SelectDaysOutput(val output: SelectDays.Output) : Msg()
        class FutureScheduleOutput(val output: FutureSchedule.Output) : Msg()
    }

    /**
     * The lambda picks the Router out of Deps, so navigation goes through the injected router.
     */
    val initialUpdate: Upd<State, Msg, Deps> = State with NavigationEffects.NewRoot(
        Screens.Profile.Edit.WorkingHours.currentSchedule()
    ) { router }

    class Deps @Inject constructor(
        val router: Router,
        val currentScheduleInputs: WorkingHours.Inputs
    )

    /**
     * Each message maps to exactly one NotifyWorkingHoursInput. Screen mode and days pass through
     * as DaysCreated, and a schedule passes through as FutureScheduleUpdated.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.SelectDaysOutput -> state with Effects.NotifyWorkingHoursInput(
            WorkingHours.Input.DaysCreated(
                msg.output.screenMode,
                msg.output.days
            )
        )

        is Msg.FutureScheduleOutput -> state with Effects.NotifyWorkingHoursInput(
            WorkingHours.Input.FutureScheduleUpdated( msg.output.schedule )
        )
    }

    object Effects {

        /**
         * The behaviour comes from Effekt.idle, whose lambda emits the input on the shared
         * currentScheduleInputs when the effect runs.
         */
        data class NotifyWorkingHoursInput(val input: WorkingHours.Input) : Effekt<Deps, Msg> by Effekt.idle(
            { deps -> deps.currentScheduleInputs.emit(input) }
        )
    }
}
