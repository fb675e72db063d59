/*
 * Builds a view model on EffektViewModel whose state starts from ClientAppointments.init applied
 * to deps.barber and changes through ClientAppointments.update.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import androidx.lifecycle.SavedStateHandle
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.Deps
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.Msg
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

/**
 * The base class gets the initial state once as a ready value and again as a lambda that rebuilds
 * it from the same barber.
 */
class ClientAppointmentViewModel @Inject constructor(
    deps: Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<State, Msg, Deps>(
    ClientAppointments.init(deps.barber),
    { ClientAppointments.init(deps.barber) },
    ClientAppointments::update,
    deps,
    savedStateHandle
)
