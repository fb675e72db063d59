/*
 * Runs the working-hours screen. Its initial update is built from the deps' userBarber, and
 * WorkingHours::update handles messages.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class WorkingHoursViewModel @Inject constructor(
    deps: WorkingHours.Deps
) : EffektViewModel<WorkingHours.State, WorkingHours.Msg, WorkingHours.Deps>(
    init = WorkingHours.initialUpdate(deps.userBarber),
    update = WorkingHours::update,
    deps = deps
)
