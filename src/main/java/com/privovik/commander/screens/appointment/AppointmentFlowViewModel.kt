/*
 * Hosts the appointment flow's state machine, which starts from
 * AppointmentFlow.Logic.initialUpdate and runs each message through AppointmentFlow.Logic.update.
 * It also serves as the parent listener for the cancel, client notes, appointment notes and
 * charges child screens. Each callback wraps the child's result in its own AppointmentFlow.Msg and
 * dispatches it, so the flow reacts to child results only through its update function.
 */
package com.privovik.commander.screens.appointment

import com.privovik.commander.screens.appointment.cancel.CancelAppointment
import com.privovik.commander.screens.appointment.notes.AppointmentNotes
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotes
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class AppointmentFlowViewModel @Inject constructor(deps: AppointmentFlow.Deps)
    : EffektViewModel<AppointmentFlow.State, AppointmentFlow.Msg, AppointmentFlow.Deps>(
    init = AppointmentFlow.Logic.initialUpdate,
    update = AppointmentFlow.Logic::update,
    deps = deps
), CancelAppointment.ParentListener, ClientNotes.ParentListener, AppointmentNotes.ParentListener, ChargesFlow.ParentListener {

    override fun handleCancelAppointmentOutput(output: CancelAppointment.Output) {
        dispatch(AppointmentFlow.Msg.CancelAppointmentOutput(output))
    }

    override fun handle(output: ClientNotes.Output) {
        dispatch(AppointmentFlow.Msg.ClientNotesOutput(output))
    }

    override fun handle(output: AppointmentNotes.Output) {
        dispatch(AppointmentFlow.Msg.AppointmentNotesOutput(output))
    }

    /**
     * A charge carries no payload, so a single fixed message is dispatched.
     */
    override fun chargeHappened() {
        dispatch(AppointmentFlow.Msg.ChargeOutput)
    }
}
