/*
 * Coordinates the appointment flow as an MVU unit: at start it replaces the container's screen
 * with the appointment details, then turns outputs from child screens (cancellation, client notes,
 * appointment notes, charges) into effects. Logic.update maps each Msg to the same state plus one
 * or more Effects, which run against Deps. NotifyAppointmentDetails pushes an input into the
 * shared AppointmentDetails.Inputs, and NotifyParent hands an Output to the ParentListener. No
 * branch of update changes the state.
 */
package com.privovik.commander.screens.appointment

import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.appointment.cancel.CancelAppointment
import com.privovik.commander.screens.appointment.details.AppointmentDetails
import com.privovik.commander.screens.appointment.notes.AppointmentNotes
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotes
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object AppointmentFlow {

    /**
     * isLoading defaults to true, but initialUpdate starts the flow with false and update never
     * changes it afterwards.
     */
    data class State(val isLoading: Boolean = true)

    sealed class Msg {
        class CancelAppointmentOutput(val output: CancelAppointment.Output) : Msg()
        class ClientNotesOutput(val output: ClientNotes.Output) : Msg()
        class AppointmentNotesOutput(val output: AppointmentNotes.Output) : Msg()
        /**
         * Carries no data; update answers it by sending FetchAppointment to the details input.
         */
        object ChargeOutput : Msg()
    }

    sealed class Output {
        class ClientNotesUpdated(val notes: String?) : Output()
    }

    /**
     * Built by injection; router serves only the initial navigation, while appointmentDetailsInput
     * and parentListener are the targets of the two effect types.
     */
    class Deps @Inject constructor(
        val router: Router,
        val appointmentDetailsInput: AppointmentDetails.Inputs,
        val parentListener: ParentListener
    )

    object Logic {

        /**
         * Runs once when the flow starts; Replace swaps the current screen for the details screen
         * instead of adding a new one on top.
         */
        val initialUpdate: Upd<State, Msg, Deps> = State(isLoading = false) with
            NavigationEffects.Replace(Screens.Appointments.details()) { router }

        fun update(msg: Msg, state: State) = when (msg) {
            is Msg.CancelAppointmentOutput  -> handleCancelAppointmentOutput(state, msg.output)
            is Msg.ClientNotesOutput        -> handleClientNotesOutput(state, msg.output)
            is Msg.AppointmentNotesOutput   -> handleAppointmentNotesOutput(state, msg.output)
            is Msg.ChargeOutput             -> state with Effects.NotifyAppointmentDetails(AppointmentDetails.Input.FetchAppointment)
        }

        private fun handleCancelAppointmentOutput(state: State, output: CancelAppointment.Output) = when (output) {
            is CancelAppointment.Output.AppointmentWasCancelled
                -> state with Effects.NotifyAppointmentDetails(AppointmentDetails.Input.UpdateAppointment(output.appointment))
        }

        /**
         * A client-notes change goes to two places, and both get the same notes value, which may
         * be null: the details screen and the parent flow.
         */
        private fun handleClientNotesOutput(state: State, output: ClientNotes.Output) = when (output) {
            is ClientNotes.Output.NotesUpdated -> state with setOf(
                Effects.NotifyAppointmentDetails(AppointmentDetails.Input.UpdateClientNotes(output.notes)),
                Effects.NotifyParent(Output.ClientNotesUpdated(output.notes))
            )
        }

        private fun handleAppointmentNotesOutput(state: State, output: AppointmentNotes.Output) = when (output) {
            is AppointmentNotes.Output.NotesUpdated
                -> state with Effects.NotifyAppointmentDetails(AppointmentDetails.Input.UpdateAppointmentNotes(output.updatedAppointment))
        }
    }

    object Effects {

        /**
         * Passes input to appointmentDetailsInput.emit; the lambda ignores its first argument and
         * needs only deps.
         */
        class NotifyAppointmentDetails(input: AppointmentDetails.Input) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.appointmentDetailsInput.emit(input)
        })

        class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.parentListener.handle(output)
        })
    }

    /**
     * The only Output this flow sends through it is ClientNotesUpdated.
     */
    interface ParentListener {
        fun handle(output: Output)
    }
}
