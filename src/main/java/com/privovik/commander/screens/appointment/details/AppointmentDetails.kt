/*
 * Drives a details screen for one appointment in an MVU style. State holds the appointment, the
 * acting barber and UI flags. Logic.update turns each Msg into a new State plus a set of Effects,
 * and the Effects run against Deps and feed messages back. init loads the appointment and opens
 * three subscriptions, while restore reopens only the subscriptions. The appointment in State can
 * be replaced by a load result, by a matching push notification, or by Inputs sent from other
 * screens.
 */
package com.privovik.commander.screens.appointment.details

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Parcelable
import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.base.NotificationEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import timber.log.Timber

object AppointmentDetails {

    /**
     * Parcelable, so the whole state, including the current appointment and dialog flag, survives
     * restore. isShowingRefundConfirmationDialog has no default, so every constructor call must
     * pass it; init passes false.
     */
    @Parcelize
    data class State(
            val appointment: Appointment, // appointment can be updated!
            val barber: UserBarber,
            val presentation: Presentation = Presentation.SHORT,
            val isRefundProcessing: Boolean = false,
            val showScreen: Event<ParcelableUnit> = Event(ParcelableUnit),
            val isShowingRefundConfirmationDialog: Boolean
    ): Parcelable {
        val currency: Currency get() = barber.shop.currency

        /**
         * These permission flags are read from the barber on each access. A BarberUpdated message
         * therefore changes them without any other state being touched.
         */
        val canCreateAppointment get() = barber.permissions.appointments.book
        val canModifyAppointment get() = barber.permissions.appointments.modify
        val canCancelAppointment get() = barber.permissions.appointments.cancel
        val canChargeAppointment get() = barber.permissions.register.view
        val canShowClientSensitiveInfo get() = barber.permissions.appointments.showClientInfo

    }

    sealed class Msg {
        object OnFullPresentationClicked: Msg()
        /**
         * The id must be exactly the name of an Item constant. update resolves it with
         * Item.valueOf, which throws IllegalArgumentException for any other string.
         */
        class OnSectionClicked(val id: String): Msg()
        class AppointmentLoaded(val result: Try<Appointment>): Msg()
        /**
         * Wraps values that arrive through the Inputs flow, so they pass through update like any
         * other message.
         */
        class HandleInputs(val inputs: Input): Msg()

        object OnBackClicked: Msg()
        object OnProfileClicked: Msg()
        object OnPhoneClicked: Msg()
        object OnConfirmationCodeClicked: Msg()
        object OnPrimaryButtonClicked: Msg()
        object OnRefundClicked: Msg()
        object OnRefundConfirmed: Msg()
        object OnRefundDialogClosed: Msg()

        data class BarberUpdated(val barber: UserBarber): Msg()
        data class AppointmentNotification(val notification: AppointmentsUpdateReceiver.AppointmentNotification): Msg()
    }

    enum class Presentation {
        SHORT, FULL
    }

    enum class Item {
        CANCEL,
        MODIFY,
        REBOOK,
        CANCELED,
        PAYMENT,
        CLIENT_NOTES,
        APPOINTMENT_NOTES
    }

    /**
     * Chosen by getButtonAction from the appointment's status and payment status, never stored in
     * State.
     */
    enum class PrimaryButtonAction {
        CHARGE, REBOOK, NEW_APPOINTMENT
    }

    class Deps @Inject constructor(
        val appointment: Appointment,
        val barber: UserBarber,
        val router: Router,
        val appointmentsRepository: AppointmentsRepository,
        val chargesRepository: ChargesRepository,
        val clipboardManager: ClipboardManager,
        val topNotificationManager: TopNotificationManager,
        val inputs: Inputs,
        val globalErrorManager: GlobalErrorManager,
        val currentBarberManager: CurrentBarberManager,
        val appointmentsUpdateReceiver: AppointmentsUpdateReceiver
    )

    /**
     * A shared flow with the default settings: no replay and no buffer. An Input emitted while
     * SubscribeToInputs is not collecting is dropped rather than delivered later.
     */
    class Inputs: MutableSharedFlow<Input> by MutableSharedFlow()

    sealed class Input {
        data class UpdateAppointment(val appointment: Appointment): Input()
        data class UpdateClientNotes(val notes: String?): Input()
        data class UpdateAppointmentNotes(val appointment: Appointment): Input()
        /**
         * Carries no data; handleInputs answers it by running LoadAppointment again.
         */
        object FetchAppointment: Input()

    }

    internal object Logic {
        /**
         * The appointment passed in is shown at once and then replaced when LoadAppointment's
         * result arrives as AppointmentLoaded.
         */
        fun init(appointment: Appointment, userBarber: UserBarber) =
                with(State(appointment, userBarber, isShowingRefundConfirmationDialog = false),
                        setOf(Effects.LoadAppointment, Effects.SubscribeToAppointmentUpdates, Effects.SubscribeToInputs, Effects.SubscribeToBarberUpdates))

        /**
         * LoadAppointment is left out, so a restored screen keeps its saved appointment until a
         * notification or Input replaces it.
         */
        fun restore(state: State) = with(state, setOf(Effects.SubscribeToAppointmentUpdates, Effects.SubscribeToInputs, Effects.SubscribeToBarberUpdates))

        /**
         * Every branch returns a new state plus effects. Effects hold a lambda that picks the
         * router out of Deps, so navigation happens only when the effect runs.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
            is Msg.AppointmentLoaded -> handleAppointmentLoaded(state, msg.result)
            is Msg.OnFullPresentationClicked -> with(state.copy(presentation = Presentation.FULL), noEffects())
            is Msg.OnSectionClicked -> handleItemClick(state, Item.valueOf(msg.id))
            is Msg.HandleInputs -> handleInputs(state, msg.inputs)
            is Msg.OnProfileClicked -> with(
                state,
                NavigationEffects.NavigateTo(Screens.Clients.Chosen.flow(state.appointment.client!!)) {
                    router
                }
            )
            is Msg.OnConfirmationCodeClicked -> with(
                state,
                setOf(
                    Effects.CopyConfirmationCode(state.appointment.confirmationCode),
                    NotificationEffects.ShowTopNotification(Text.ResText(R.string.confirmation_code_was_copied)).adaptIdle(Deps::topNotificationManager)
                )
            )

            is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })

            is Msg.OnPrimaryButtonClicked -> handlePrimaryButtonClick(state, getButtonAction(state))

            is Msg.OnRefundClicked -> with(state.copy(isShowingRefundConfirmationDialog = true), noEffects())
            is Msg.OnRefundConfirmed -> handleRefundConfirmationClick(state)
            is Msg.OnRefundDialogClosed -> with(state.copy(isShowingRefundConfirmationDialog = false), noEffects())
            is Msg.OnPhoneClicked -> with(
                    state,
                    NavigationEffects.NavigateTo(
                            Screens.Appointments.clientPhones(listOf(state.appointment.client!!.phone!!)),
                            false
                    ) {
                        router
                    }
            )

            is Msg.BarberUpdated -> with(state.copy(barber = msg.barber), noEffects())
            is Msg.AppointmentNotification -> handleAppointmentNotification(state, msg.notification)
        }

        /**
         * Notifications for other appointments leave the state unchanged. A notification with the
         * same id replaces the whole appointment, overwriting any local edits.
         */
        private fun handleAppointmentNotification(state: State,
                                                  notification: AppointmentsUpdateReceiver.AppointmentNotification
        ): Upd<State, Msg, Deps> =
                if (notification.appointment.id == state.appointment.id) {
                    with(state.copy(appointment = notification.appointment), noEffects())
                } else {
                    with(state, noEffects())
                }

        /**
         * Both branches clear isRefundProcessing. On failure the previous appointment stays on
         * screen and a general error is shown through the global error manager.
         */
        private fun handleAppointmentLoaded(state: State, result: Try<Appointment>): Upd<State, Msg, Deps> {
            return if (result is Try.Success) {
                with(state.copy(appointment = result.value, isRefundProcessing = false), noEffects())
            } else {
                with(
                    state.copy(isRefundProcessing = false),
                    GlobalErrorEffects.Show(Text.ResText(R.string.general_error)).adaptIdle(Deps::globalErrorManager)
                )
            }
        }

        /**
         * Three cases. A confirm that arrives while a refund is already running is ignored. A
         * missing saleId only logs a warning. Otherwise the flag is set and Refund starts.
         * isRefundProcessing is cleared only in handleAppointmentLoaded. The confirmation dialog
         * flag is not changed here; only OnRefundDialogClosed resets it.
         */
        private fun handleRefundConfirmationClick(state: State): Upd<State, Msg, Deps> {
            return if (state.isRefundProcessing) {
                with(state, noEffects())
            } else if(state.appointment.saleId == null) {
                Timber.w("saleId can't be null when we try doing refunding")
                with(state, noEffects())
            } else {
                with(state.copy(isRefundProcessing = true), Effects.Refund)
            }
        }

        /**
         * CHARGE opens the charge flow built from the current appointment. NEW_APPOINTMENT opens
         * an empty booking. REBOOK shares handleRebookClick with the Item.REBOOK section.
         */
        private fun handlePrimaryButtonClick(state: State, action: PrimaryButtonAction): Upd<State, Msg, Deps> = when (action) {
            PrimaryButtonAction.CHARGE -> {
                with(state, NavigationEffects.NavigateTo(Screens.Charges.flow(OrderData(state.appointment))) { router })
            }
            PrimaryButtonAction.REBOOK -> {
                handleRebookClick(state)
            }
            PrimaryButtonAction.NEW_APPOINTMENT -> {
                with(state, NavigationEffects.NavigateTo(Screens.Booking.createAppointment()) { router })
            }
        }

        /**
         * PAYMENT and CANCELED return the state unchanged with no effects. CLIENT_NOTES requires
         * the appointment to have a client, since it is dereferenced with !!.
         */
        private fun handleItemClick(state: State, which: Item): Upd<State, Msg, Deps> = when (which) {
            Item.CANCEL -> with(state,
                    NavigationEffects.NavigateTo(Screens.Appointments.cancel(), false) { router })
            Item.MODIFY -> with(state,
                    NavigationEffects.NavigateTo(Screens.Booking.createAppointment(BookingArgs.Modify(state.appointment))) {
                        router
                    })
            Item.REBOOK -> handleRebookClick(state)
            Item.CLIENT_NOTES -> with(state,
                    NavigationEffects.NavigateTo(Screens.Clients.Chosen.notes(state.appointment.client!!)) {
                        router
                    })
            Item.APPOINTMENT_NOTES -> with(state,
                    NavigationEffects.NavigateTo(Screens.Appointments.notes(state.appointment)) { router })
            Item.PAYMENT, Item.CANCELED -> with(state, noEffects())
        }

        /**
         * Passes the whole current appointment to booking, so the rebook starts from whatever
         * State holds at click time.
         */
        private fun handleRebookClick(state: State): Upd<State, Msg, Deps> =
                with(state, NavigationEffects.NavigateTo(
                        Screens.Booking.createAppointment(BookingArgs.Rebook(state.appointment))
                ) { router })

        /**
         * UpdateClientNotes copies only the client's notes; if the appointment has no client, the
         * client stays null. UpdateAppointmentNotes replaces the appointment without the id check
         * that UpdateAppointment makes.
         */
        private fun handleInputs(state: State, input: Input): Upd<State, Msg, Deps> = when (input) {

            is Input.UpdateAppointment -> {
                // Inputs is shared, so an update for a different appointment can arrive here and
                // is ignored.
                if (state.appointment.id != input.appointment.id) {
                    with(state, noEffects())
                } else {
                    with(state.copy(appointment = input.appointment), noEffects())
                }
            }

            is Input.UpdateClientNotes -> with(
                state.copy(appointment = state.appointment.copy(client = state.appointment.client?.copy(notes = input.notes))),
                noEffects()
            )
            is Input.UpdateAppointmentNotes -> with(state.copy(appointment = input.appointment), noEffects())
            is Input.FetchAppointment -> with(state, Effects.LoadAppointment)
        }

        /**
         * Status is checked before payment. For example, a Cancelled appointment that is Paid
         * still gets REBOOK. Any other status with Unpaid or Failed gets CHARGE. Any other status
         * with Reserved, Paid or a refunded state gets NEW_APPOINTMENT.
         */
        private fun getButtonAction(state: State): PrimaryButtonAction = when (state.appointment.status) {
            Appointment.Status.Cancelled -> PrimaryButtonAction.REBOOK
            else -> {
                when (state.appointment.paymentStatus) {
                    Appointment.PaymentStatus.Unpaid,
                    Appointment.PaymentStatus.Failed -> PrimaryButtonAction.CHARGE

                    Appointment.PaymentStatus.Refunded,
                    Appointment.PaymentStatus.PartiallyRefunded,
                    Appointment.PaymentStatus.Reserved,
                    Appointment.PaymentStatus.Paid -> PrimaryButtonAction.NEW_APPOINTMENT
                }
            }
        }
    }

    /**
     * Idle effects only act on Deps. Single effects produce results through the Deps functions
     * they call. Flow effects map a stream into messages for as long as they are collected.
     */
    internal object Effects {

        /**
         * Writes the code as plain text with the label confirmation_code. The top notification is
         * sent as a separate effect in the same set, so the two have no ordering between them.
         */
        class CopyConfirmationCode(code: String): Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.clipboardManager.setPrimaryClip(ClipData.newPlainText("confirmation_code", code))
        })

        /**
         * The appointment id comes from Deps, which is the one the screen was opened with.
         */
        object LoadAppointment: Effekt<Deps, Msg> by Effekt.single({ deps -> deps.loadAppointment() })

        /**
         * Started only by handleRefundConfirmationClick, after isRefundProcessing has been set to
         * true.
         */
        object Refund: Effekt<Deps, Msg> by Effekt.single({ deps -> deps.refund() })

        object SubscribeToAppointmentUpdates: Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.subscribeToAppointmentUpdates()
        })

        /**
         * Each Input becomes a Msg.HandleInputs, so all external edits go through handleInputs.
         */
        object SubscribeToInputs: Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.inputs.map(Msg::HandleInputs)
        })

        /**
         * Each emitted barber becomes BarberUpdated, which replaces State.barber and with it the
         * permission flags and currency.
         */
        object SubscribeToBarberUpdates: Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.currentBarberManager.currentBarberUpdates.map(Msg::BarberUpdated)
        })
    }
}
