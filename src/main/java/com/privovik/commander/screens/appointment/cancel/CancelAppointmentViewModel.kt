/*
 * Builds the cancel-appointment view model. Its initial state comes from the appointment in the
 * injected deps, and its messages go through CancelAppointment.Logic.update.
 */
package com.privovik.commander.screens.appointment.cancel

import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class CancelAppointmentViewModel @Inject constructor(deps: CancelAppointment.Deps) : EffektViewModel<CancelAppointment.State, CancelAppointment.Msg, CancelAppointment.Deps>(
    init = CancelAppointment.Logic.initialUpdate(appointment = deps.appointment),
    update = CancelAppointment.Logic::update,
    deps = deps
)
