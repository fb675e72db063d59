/*
 * Runs the flow's MVU loop, starting from initialUpdate with update as the reducer and the
 * injected Deps. It also serves as the ParentListener for both child screens, so their outputs
 * re-enter the loop as flow messages.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.days_picker.SelectDays
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule.FutureSchedule
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class WorkingHoursFlowViewModel @Inject constructor(
    deps: WorkingHoursFlow.Deps
) : EffektViewModel<WorkingHoursFlow.State, WorkingHoursFlow.Msg, WorkingHoursFlow.Deps>(
    WorkingHoursFlow.initialUpdate,
    WorkingHoursFlow::update,
    deps
),
    FutureSchedule.ParentListener,
    SelectDays.ParentListener
{
    // Each handler just wraps the child output in its Msg and dispatches it; update does the
    // forwarding.
    override fun handle(output: SelectDays.Output) = dispatch(WorkingHoursFlow.Msg.SelectDaysOutput(output))
    override fun handle(output: FutureSchedule.Output) = dispatch(WorkingHoursFlow.Msg.FutureScheduleOutput(output))
}
