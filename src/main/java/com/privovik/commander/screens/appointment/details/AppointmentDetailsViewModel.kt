/*
 * Plugs the appointment details screen into the shared EffektViewModel by giving it the starting
 * state built from the injected appointment and barber, plus the restore and update functions.
 */
package com.privovik.commander.screens.appointment.details

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class AppointmentDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: AppointmentDetails.Deps,
) : EffektViewModel<AppointmentDetails.State, AppointmentDetails.Msg, AppointmentDetails.Deps>(
    AppointmentDetails.Logic.init(deps.appointment, deps.barber),
    AppointmentDetails.Logic::restore,
    AppointmentDetails.Logic::update,
    deps,
    savedStateHandle
)
