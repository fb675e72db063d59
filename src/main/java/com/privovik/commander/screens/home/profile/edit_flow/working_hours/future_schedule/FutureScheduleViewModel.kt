/*
 * Wires the future-schedule screen into an EffektViewModel. The initial state is built from the
 * navigation args and the user's shop zone id. FutureSchedule's restore and update functions, the
 * deps and the SavedStateHandle are passed to the base class.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class FutureScheduleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: FutureSchedule.Deps,
) : EffektViewModel<FutureSchedule.State, FutureSchedule.Msg, FutureSchedule.Deps>(
    FutureSchedule.init(deps.args, deps.userBarber.shop.zoneId),
    FutureSchedule::restore,
    FutureSchedule::update,
    deps,
    savedStateHandle
)
