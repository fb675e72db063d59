/*
 * Drives the modify-appointment screen as a model-update loop. State holds the edited data, the
 * original appointment, the recurring choice, the notify flag, and the processing and confirmation
 * flags, and Logic.update turns each Msg into a new State plus effects. A confirm action sets
 * isProcessing and starts Effects.UpdateAppointment, which saves through the repositories and
 * feeds its Try back as Msg.AppointmentWasUpdated. Success exits the screen and hands the saved
 * appointment to the ParentListener. A confirmation-required HTTP error opens a dialog whose
 * confirm message retries with ConfirmationMessage.Yes, and any other failure shows a global
 * error.
 */
package com.privovik.commander.screens.booking_flow.modify

import com.privovik.commander.R
import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.analytics.Events
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.appointments.UpdateAppointmentRequest
import com.privovik.commander.screens.appointment.cancel.data.ModifyingRecurringEvent
import com.privovik.commander.screens.booking_flow.creating.data.AppointmentRequestMapper
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.booking_flow.data.ConfirmationMessage
import com.privovik.commander.screens.booking_flow.modify.data.AppointmentModifiedData
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.Const
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

object ModifyAppointment {

    // Types

    data class State(
        val barberId: String,
        val data: AppointmentModifiedData,
        val originalAppointment: Appointment,

        val recurring: ModifyingRecurringEvent = ModifyingRecurringEvent.NONE,
        val isNotifyClient: Boolean = true,

        val isProcessing: Boolean = false,
        val confirmationMessage: ConfirmationMessage = ConfirmationMessage.Ask,
        val isShowingConfirmationDialog: Boolean = false
    )

    /**
     * Inputs to Logic.update: user actions from the screen, plus the network result that
     * Effects.UpdateAppointment produces.
     */
    sealed class Msg {
        object OnCloseClicked : Msg()
        object OnConfirmBookingClicked : Msg()
        object OnConfirmationDialogClosed : Msg()
        data class OnSectionClicked(val id: String) : Msg()
        data class OnNotifyClicked(val isChecked: Boolean) : Msg()
        /**
         * @see [Effects.UpdateAppointment]
         */
        data class AppointmentWasUpdated(val result: Try<Appointment>) : Msg()
    }

    /**
     * Handed upward through ParentListener after a successful save, carrying the appointment the
     * repository returned, with client notes patched in when the notes were also updated.
     */
    sealed class Output {
        data class UpdateAppointment(
            val appointment: Appointment
        ) : Output()
    }

    /**
     * Screen row identifiers; OnSectionClicked carries one of these names as a string, and only
     * RecurringThis, RecurringAll and Confirm change anything in handleItemClick.
     */
    enum class Item {
        Title, TitleAsk, ServicesList, DateList, StartTimeList, EndTimeList, DurationList,
        RecurringTitle, RecurringThis, RecurringAll, Notify, Confirm, Cancel
    }

    /**
     * Resolved from the scope into Deps; in this code only Effects.NotifyParent calls it.
     */
    interface ParentListener {
        fun handleModifyAppointmentOutput(output: Output)
    }

    /**
     * Built by the generated Toothpick factory and passed to effects as their deps argument; Logic
     * reaches it only inside effect lambdas such as NavigationEffects.Exit { router }.
     */
    class Deps @Inject constructor(
        val data: AppointmentModifiedData,
        val bookingArgs: BookingArgs,
        val barber: UserBarber,
        val router: Router,
        val appointmentsRepository: AppointmentsRepository,
        val clientsRepository: ClientsRepository,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: ParentListener
    )

    // Logic

    object Logic {
        /**
         * Builds the starting State with no effects. bookingArgs must be BookingArgs.Modify,
         * otherwise the cast throws ClassCastException; after the cast, the smart cast lets
         * bookingArgs.appointment be read directly.
         */
        fun initialUpdate(
            data: AppointmentModifiedData,
            bookingArgs: BookingArgs,
            barber: UserBarber
        ) = with(
            State(
                barberId = barber.id,
                data = data,
                originalAppointment = (bookingArgs as BookingArgs.Modify).appointment,
                recurring = if (bookingArgs.appointment.isRecurring) {
                    // A recurring appointment starts scoped to this occurrence only;
                    // Item.RecurringAll widens it to the whole series.
                    ModifyingRecurringEvent.ONLY_THIS
                } else {
                    ModifyingRecurringEvent.NONE
                }
            ),
            noEffects<Effekt<Deps, Msg>>()
        )

        /**
         * Returns the next State together with the effects to run and performs no I/O itself,
         * apart from the analytics call in the success branch of handleUpdateAppointmentResult.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
            is Msg.OnCloseClicked -> with(
                state,
                NavigationEffects.Exit { router }
            )
            is Msg.OnNotifyClicked -> with(
                state.copy(isNotifyClient = msg.isChecked),
                noEffects()
            )
            // Args update
            is Msg.OnSectionClicked -> handleItemClick(state, Item.valueOf(msg.id))
            // Network update
            is Msg.AppointmentWasUpdated -> handleUpdateAppointmentResult(state, msg.result)
            // Confirmation dialog
            is Msg.OnConfirmBookingClicked -> handleConfirmClick(
                state.copy(
                    confirmationMessage = ConfirmationMessage.Yes,
                    isShowingConfirmationDialog = false
                )
            )
            is Msg.OnConfirmationDialogClosed -> with(
                state.copy(isShowingConfirmationDialog = false),
                noEffects()
            )
        }

        /**
         * msg.id reaches here through Item.valueOf in update, so an id that is not exactly an Item
         * name throws IllegalArgumentException first. Every other row leaves the state unchanged.
         */
        private fun handleItemClick(state: State, id: Item): Upd<State, Msg, Deps> = when (id) {
            Item.RecurringThis -> with(
                state.copy(recurring = ModifyingRecurringEvent.ONLY_THIS),
                noEffects()
            )
            Item.RecurringAll -> with(
                state.copy(recurring = ModifyingRecurringEvent.ALL),
                noEffects()
            )
            Item.Confirm -> handleConfirmClick(state)
            else -> with(
                state,
                noEffects()
            )
        }

        /**
         * Drops a repeat confirm while isProcessing is true, preventing a second save. Otherwise
         * the effect captures the state passed in, so the Yes set by OnConfirmBookingClicked
         * reaches it, while the captured copy's isProcessing is still false.
         */
        private fun handleConfirmClick(state: State): Upd<State, Msg, Deps> {
            return if (state.isProcessing) {
                with(state, noEffects())
            } else {
                with(
                    state.copy(isProcessing = true),
                    Effects.UpdateAppointment(state)
                )
            }
        }

        /**
         * isProcessing is cleared only on failure; on success the screen exits with the flag still
         * set, so further confirms are ignored.
         */
        private fun handleUpdateAppointmentResult(
            state: State,
            result: Try<Appointment>
        ): Upd<State, Msg, Deps> = when (result) {
            is Try.Success -> {
                // Analytics are recorded only for a successful save.
                CommanderApp.analytics.track("Appointment modified", Events.NEW_GENERATION_PARAM)
                // Returns two effects together: one closes the screen through the router, the
                // other passes the saved appointment to the ParentListener.
                with(
                    state,
                    setOf(
                        NavigationEffects.Exit { router },
                        Effects.NotifyParent(Output.UpdateAppointment(result.value))
                    )
                )
            }
            is Try.Failure -> {
                // Counts as needing confirmation only when the error is a
                // SquireException.HttpException whose httpCode equals
                // Const.BE_CODE_NEED_CONFIRMATION_TO_BOOK; the as? cast yields null for any other
                // error type, sending it to the generic branch.
                if ((result.error as? SquireException.HttpException)?.httpCode == Const.BE_CODE_NEED_CONFIRMATION_TO_BOOK) {
                    // Clears isProcessing and opens the dialog but leaves confirmationMessage as
                    // it was; OnConfirmBookingClicked then retries with Yes.
                    with(
                        state.copy(
                            isProcessing = false,
                            isShowingConfirmationDialog = true
                        ),
                        noEffects()
                    )
                } else {
                    val showError = GlobalErrorEffects.Show(Text.ResText(R.string.general_error))
                    // Resets confirmationMessage to Ask so the next attempt starts unconfirmed,
                    // and shows the generic error text through the GlobalErrorManager taken from
                    // deps.
                    with(
                        state.copy(
                            isProcessing = false,
                            confirmationMessage = ConfirmationMessage.Ask
                        ),
                        // Runs the global error effect with the global error manager as its deps
                        Effekt<Deps, Msg> { deps: Deps ->
                            showError.run(this, deps.globalErrorManager)
                            // The effect yields null, so no message is fed back into update.
                            null
                        }
                    )
                }
            }
        }
    }

    // Effects

    object Effects {

        /**
         * Runs the parent callback through Effekt.onMain; its lambda returns no Msg.
         */
        data class NotifyParent(
            val output: Output
        ) : Effekt<Deps, Msg> by Effekt.onMain.idle({ _: CoroutineScope, deps: Deps ->
            deps.parentListener.handleModifyAppointmentOutput(output)
        })

        /**
         * Data flow: [Msg.OnConfirmBookingClicked] or [Msg.OnSectionClicked] → [Msg.AppointmentWasUpdated]
         */
        data class UpdateAppointment(
            private val state: State
        ) : Effekt<Deps, Msg> by Effekt.single({ _: CoroutineScope, deps: Deps ->

            suspend fun Deps.updateAppointment(
                request: UpdateAppointmentRequest
            ) = appointmentsRepository.updateAppointment(
                state.originalAppointment.id,
                request
            )

            // Returned [Appointment] will contain the new notes string
            suspend fun Deps.updateAppointmentAndUpdateNotes(
                request: UpdateAppointmentRequest,
                newNotes: String
            ): Try<Appointment> {
                // The appointment is saved first, and its result is held until the client update
                // has also run; the client update runs even when this save failed.
                val appointmentResult = updateAppointment(request)

                // Writes the new notes onto the client record, keeping only the notes from a
                // successful result. Requires request.barberId and the original appointment's
                // client to be non-null, because the !! operators throw NullPointerException
                // otherwise.
                val notesResult = clientsRepository.updateClient(
                    barberId = request.barberId!!,
                    client = state.originalAppointment.client!!,
                    notes = newNotes
                ).let { clientResult ->
                    when (clientResult) {
                        is Try.Success -> Try.Success(clientResult.value.notes)
                        is Try.Failure -> Try.Failure(clientResult.error)
                    }
                }

                // Appointment failure takes precedence, then notes failure, and only when both
                // succeed is a merged appointment returned. Example: the appointment saves but the
                // client update fails, so the client error is returned even though the appointment
                // changed.
                return when (appointmentResult) {
                    is Try.Failure -> appointmentResult
                    is Try.Success -> when (notesResult) {
                        is Try.Failure -> notesResult
                        is Try.Success -> {
                            val updatedAppointment = appointmentResult.value
                            // Replaces the returned client's notes with the saved ones; if the
                            // returned appointment has no client, client stays null and the notes
                            // are not carried in the result.
                            Try.Success(updatedAppointment.copy(client = updatedAppointment.client?.copy(
                                notes = notesResult.value
                            )))
                        }
                    }
                }
            }

            // Notes count as changed only when non-null and different from
            // originalAppointment.customerNotes. Example: with an original of "VIP", a clientNotes
            // of "VIP" or null saves only the appointment, while "VIP, late" also updates the
            // client.
            val newNotes = state.data.clientNotes
            // The request is built from the whole captured State, not from Deps.
            val updateAppointmentRequest = AppointmentRequestMapper.createUpdateRequest(state)

            val result = if (newNotes == null ||
                newNotes == state.originalAppointment.customerNotes
            ) {
                deps.updateAppointment(updateAppointmentRequest)
            } else {
                deps.updateAppointmentAndUpdateNotes(updateAppointmentRequest, newNotes)
            }

            // Either path's Try is wrapped as the effect's message, which update routes to
            // handleUpdateAppointmentResult.
            Msg.AppointmentWasUpdated(result)
        })
    }
}
