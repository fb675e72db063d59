/*
 * Runs a cancel-appointment screen as a message loop. Logic turns each Msg and the current State
 * into a new State plus effects, and Effects do the side work against Deps. Picking a recurring
 * scope or the notify toggle only changes State. Confirm sets isProcessing and starts the
 * repository cancel, whose Try result comes back as AppointmentWasCancelled. Success notifies the
 * parent listener and exits through the router; failure clears isProcessing and shows a global
 * error.
 */
package com.privovik.commander.screens.appointment.cancel

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.screens.appointment.cancel.data.ModifyingRecurringEvent
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object CancelAppointment {

    /**
     * Everything effects need at run time; Logic itself reads none of it.
     */
    class Deps @Inject constructor(
        val appointment: Appointment,
        val barber: UserBarber,
        val appointmentsRepository: AppointmentsRepository,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: ParentListener,
    )

    /**
     * recurring and isNotifyClient hold the user's choices until Confirm. isProcessing is true
     * from Confirm until a failed result comes back.
     */
    data class State(
        val appointment: Appointment,
        val recurring: ModifyingRecurringEvent = ModifyingRecurringEvent.NONE,
        val isNotifyClient: Boolean = true,
        val isProcessing: Boolean = false,
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        data class AppointmentWasCancelled(val result: Try<Appointment>) : Msg()
        data class OnSectionClicked(val id: String) : Msg()
        data class OnNotifyClicked(val isChecked: Boolean) : Msg()
    }

    /**
     * Sent up through ParentListener only after the repository reports success.
     */
    sealed class Output {
        class AppointmentWasCancelled(val appointment: Appointment) : Output()
    }

    interface ParentListener {
        fun handleCancelAppointmentOutput(output: Output)
    }

    object Logic {

        /**
         * A recurring appointment starts on ONLY_THIS, so the narrower scope is preselected; any
         * other appointment starts on NONE.
         */
        fun initialUpdate(
            appointment: Appointment,
        ): Upd<State, Msg, Deps> =
            State(appointment,
                recurring = if (appointment.isRecurring) ModifyingRecurringEvent.ONLY_THIS else ModifyingRecurringEvent.NONE
            ).with(noEffects())

        fun update(
            msg: Msg,
            state: State,
        ): Upd<State, Msg, Deps> =
            when (msg) {
                // Back is not gated by isProcessing, so the screen can be left while a cancel
                // request is still running.
                Msg.OnBackClicked -> state.with(NavigationEffects.Exit { router })
                // Section ids are the names of Item constants
                is Msg.OnSectionClicked -> if (state.isProcessing) state.with(noEffects()) else handleItemClick(state = state, id = Item.valueOf(msg.id))
                is Msg.OnNotifyClicked -> if (state.isProcessing) state.with(noEffects()) else handleItemClick(
                    state = state,
                    id = Item.Notify,
                    isChecked = msg.isChecked
                )
                is Msg.AppointmentWasCancelled -> {
                    // A result can come back after Back has already exited, and it is still
                    // handled here.
                    handleResult(state, msg.result)
                }
            }

        private fun handleResult(
            state: State,
            result: Try<Appointment>
        ): Upd<State, Msg, Deps> {
            // On success isProcessing stays true, which keeps further clicks ignored while the
            // screen exits.
            return when (result) {
                is Try.Success -> {
                    state.with(setOf(
                        Effects.NotifyParent(Output.AppointmentWasCancelled(result.value)),
                        NavigationEffects.Exit { router }
                    ))
                }
                is Try.Failure -> {
                    val message = result.error.message
                    // A null or empty error message falls back to the generic error string; any
                    // other message is shown as is.
                    val text = if (message.isNullOrEmpty()) Text.ResText(R.string.general_error) else Text.PlainText(message)
                    // The error effect runs against the global error manager taken from the screen deps
                    state.copy(isProcessing = false)
                        .with(GlobalErrorEffects.Show(text).adaptIdle { it.globalErrorManager })
                }
            }
        }

        /**
         * isChecked only matters for Notify; the other items ignore its false default.
         */
        private fun handleItemClick(
            state: State,
            id: Item,
            isChecked: Boolean = false
        ): Upd<State, Msg, Deps> {
            return when (id) {
                Item.RecurringThis ->
                    state.copy(
                        recurring = ModifyingRecurringEvent.ONLY_THIS
                    ).with(noEffects())

                Item.RecurringAll ->

                    state.copy(
                        recurring = ModifyingRecurringEvent.ALL
                    ).with(noEffects())

                Item.Notify ->

                    state.copy(
                        isNotifyClient = isChecked
                    ).with(noEffects())

                // The check on isProcessing here repeats the one in update, so a second Confirm
                // cannot start a second cancel. cancelAllRecurring needs both conditions. If
                // RecurringAll is clicked on a non-recurring appointment, recurring becomes ALL,
                // but the request still goes out with false.
                Item.Confirm ->
                    if (state.isProcessing) state.with(noEffects()) else state
                        .copy(isProcessing = true)
                        .with(
                            Effects.CancelAppointment(
                                state.appointment.id,
                                cancelAllRecurring = state.appointment.isRecurring && state.recurring == ModifyingRecurringEvent.ALL,
                                sendNotifications = state.isNotifyClient
                            )
                        )
            }
        }
    }

    object Effects {
        /**
         * Idle effect: it calls the parent and sends no message back to update.
         */
        data class NotifyParent(private val output: Output) : Effekt<Deps, Msg> by Effekt.idle(
            { _, deps -> deps.parentListener.handleCancelAppointmentOutput(output) }
        )

        /**
         * Single effect: the repository's Try result is wrapped into exactly one
         * AppointmentWasCancelled, which update then routes to handleResult.
         */
        class CancelAppointment(
            private val appointmentId: String,
            private val cancelAllRecurring: Boolean,
            private val sendNotifications: Boolean,
        ) : Effekt<Deps, Msg> by Effekt.single(
            { _, deps -> Msg.AppointmentWasCancelled(deps.appointmentsRepository.cancelAppointment(appointmentId, cancelAllRecurring, sendNotifications)) }
        )
    }

    /**
     * The constant names double as section ids, so renaming one breaks Item.valueOf for clicks
     * that send the old name.
     */
    enum class Item {
        RecurringThis,
        RecurringAll,
        Notify,
        Confirm,
    }
}
