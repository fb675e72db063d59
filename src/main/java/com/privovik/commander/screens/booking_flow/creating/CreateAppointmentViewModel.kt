/*
 * Turns the outputs of the booking flow's child screens into messages for the create-appointment
 * update loop. The starting state comes from initialUpdate, using the dependencies' args and
 * barber. Each listener callback dispatches exactly one message, so every child result is handled
 * by Logic.update. The module binds each parent-listener interface to this view model, and that is
 * how the child screens reach these callbacks.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.screens.booking_flow.appointment_notes.BookingAppointmentNotes
import com.privovik.commander.screens.booking_flow.client_notes.BookingClientNotes
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.commander.screens.booking_flow.modify.ModifyAppointment
import com.privovik.commander.screens.booking_flow.select_client.SelectClient
import com.privovik.commander.screens.booking_flow.services.SelectService
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.home.profile.edit_flow.services.create.NewService
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class CreateAppointmentViewModel @Inject constructor(deps: CreateAppointment.Deps) :
    EffektViewModel<CreateAppointment.State, CreateAppointment.Msg, CreateAppointment.Deps>(
        CreateAppointment.Logic.initialUpdate(deps.args, deps.barber),
        CreateAppointment.Logic::update,
        deps
    ), BookingAppointmentNotes.ParentListener,
    BookingClientNotes.ParentListener,
    SelectService.ParentListener,
    SelectFrequency.ParentListener,
    SelectClient.ParentListener,
    ModifyAppointment.ParentListener,
    NewClient.ParentListener,
    NewService.ParentListener {

    /**
     * Takes the selected services out of the output and dispatches them as their own message. The
     * notes, new-client and new-service listeners below instead wrap the whole output object.
     */
    override fun handleSelectingServicesOutput(output: SelectService.Output) =
        when (output) {
            is SelectService.Output.ServicesSelected -> dispatch(
                CreateAppointment.Msg.ServicesSelected(
                    output.services
                )
            )
        }

    /**
     * Unwraps the chosen frequency the same way, so the update function gets only the value.
     */
    override fun handleFrequencyOutput(output: SelectFrequency.Output) =
        when (output) {
            is SelectFrequency.Output.FrequencySelected -> dispatch(
                CreateAppointment.Msg.FrequencySelected(
                    output.frequency
                )
            )
        }

    /**
     * Unwraps the chosen client the same way.
     */
    override fun handleSelectClientOutput(output: SelectClient.Output) =
        when (output) {
            is SelectClient.Output.ClientSelected -> dispatch(
                CreateAppointment.Msg.ClientSelected(
                    output.client
                )
            )
        }

    /**
     * Forwards the output unchanged, so the update function decides how to handle each of its
     * cases.
     */
    override fun handleModifyAppointmentOutput(output: ModifyAppointment.Output) =
        dispatch(CreateAppointment.Msg.ModifyAppointmentOutput(output))

    override fun handle(output: BookingClientNotes.Output) =
        dispatch(CreateAppointment.Msg.ClientNotesOutput(output))

    override fun handle(output: BookingAppointmentNotes.Output) =
        dispatch(CreateAppointment.Msg.AppointmentNotesOutput(output))

    override fun handle(output: NewClient.Output) =
        dispatch(CreateAppointment.Msg.NewClientOutput(output))

    /**
     * Has a block body, unlike the expression-bodied overrides above, but it dispatches a message
     * in the same way.
     */
    override fun handle(output: NewService.Output) {
        dispatch(CreateAppointment.Msg.NewServiceOutput(output))
    }
}
