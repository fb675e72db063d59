/*
 * Runs the client details screen as a model-view-update component. init builds the first State
 * from Deps and starts the subscriptions and loads, and restore rebuilds from a saved State.
 * update turns each Msg into a new State plus a set of effects. Effects take their collaborators
 * from Deps and send results back as ClientUpdated, BarberUpdated, LoadLastAppointmentResult or
 * LoadPaymentCardsResult messages. The permission helpers on State read the current barber, so a
 * BarberUpdated message changes which actions they report as available.
 */
package com.privovik.commander.screens.clients.client_flow.details

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Parcelable
import com.privovik.commander.R
import com.privovik.commander.base.NotificationEffects
import com.privovik.commander.data.Filter
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.booking_flow.creating.data.BookingArgs
import com.privovik.commander.screens.clients.client_flow.ClientFlow
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.UtcDateTime
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object ClientDetails {

    /**
     * Starts with no last appointment and the loading flag set. Only LoadLastAppointmentResult
     * clears the flag, on success or failure; the payment card result never touches it.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> = with(
        State(
            client = deps.client,
            barber = deps.barber,
            lastAppointment = null,
            isAdditionalDataLoading = true
        ),
        setOf(
            Effects.SubscribeClientUpdates,
            Effects.SubscribeToBarberUpdates,
            Effects.LoadLastAppointment(),
            Effects.LoadPaymentCards(),
        )
    )

    /**
     * Only resubscribes and does not load again, so the last appointment and payment cards stay as
     * saved. A loading flag saved as true stays true, because no load runs to clear it.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = with(
        state,
        setOf(
            Effects.SubscribeClientUpdates,
            Effects.SubscribeToBarberUpdates
        )
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnConfirmationCodeClicked -> {
            // The notification is built here, but it is shown only when the effect below runs with
            // Deps.
            val toast = NotificationEffects.ShowTopNotification(
                message = Text.ResText(R.string.confirmation_code_was_copied),
            )

            with(
                state,
                setOf(
                    Effects.PutToClipboard(msg.code),
                    // Runs the notification effect with the top notification manager taken from deps
                    Effekt<Deps, Msg> { deps ->
                        toast.run.invoke(this, deps.topNotificationManager)
                        // Returning null means this effect sends no message back into update.
                        null
                    },
                )
            )
        }
        is Msg.ClientUpdated -> {
            // Merges selected fields into the current client instead of swapping the whole object.
            handleClientUpdate(state, msg.client)
        }
        is Msg.OnDeleteClicked -> {
            with(state, NavigationEffects.NavigateTo(Screens.Clients.Chosen.delete(), false) { router })
        }
        is Msg.OnEditClicked -> {
            with(state, NavigationEffects.NavigateTo(Screens.Clients.Chosen.edit(state.client)) { router })
        }
        is Msg.OnContactCopyClicked -> {
            val toast = NotificationEffects.ShowTopNotification(
                message = Text.ResText(
                    R.string.client_details_contact_copied_pattern, listOf(msg.type)
                ),
            )

            with(
                state,
                setOf(
                    Effects.PutToClipboard(msg.contact),
                    // Runs the notification effect with the top notification manager taken from deps
                    Effekt<Deps, Msg> { deps ->
                        toast.run.invoke(this, deps.topNotificationManager)
                        // No follow-up message, as with the confirmation code toast.
                        null
                    },
                )
            )
        }
        is Msg.OnItemClicked -> {
            // The id must be the exact name of an Item constant, because handleItemClick resolves
            // it with valueOf.
            handleItemClick(state, msg.id)
        }
        is Msg.OnCrossClicked -> {
            with(state, NavigationEffects.Exit { router })
        }
        is Msg.BarberUpdated -> {
            // Only the barber changes, but every permission helper on State reads it, so the
            // actions they allow can change here.
            with(state.copy(barber = msg.barber), noEffects())
        }
        is Msg.LoadLastAppointmentResult -> {
            // Success stores the value even when it is null, which means no appointment matched.
            // Failure keeps the previous lastAppointment and only ends loading.
            when (val result = msg.result) {
                is Try.Success -> {
                    with(
                        state.copy(lastAppointment = result.value, isAdditionalDataLoading = false),
                        noEffects()
                    )
                }
                is Try.Failure -> {
                    with(state.copy(isAdditionalDataLoading = false), noEffects())
                }
            }
        }
        is Msg.LoadPaymentCardsResult -> {
            when (val result = msg.result) {
                is Try.Success -> {
                    // Success replaces the client's card list. Failure leaves the cards from Deps
                    // or from the last ClientUpdated.
                    with(state.copy(client = state.client.copy(paymentCards = result.value)), noEffects())
                }
                is Try.Failure -> with(state, noEffects())
            }
        }
    }

    /**
     * Copies eight fields from the updated client onto the current one, and any Client field not
     * listed keeps its current value. The paymentCards copied here overwrite cards set earlier by
     * LoadPaymentCardsResult, and the reverse is also true.
     */
    private fun handleClientUpdate(
        state: State,
        updatedClient: Client
    ): Upd<State, Msg, ClientDetails.Deps> {
        return with(
            state.copy(
                client = state.client.copy(
                    name = updatedClient.name,
                    isPrepaidOnly = updatedClient.isPrepaidOnly,
                    birthDate = updatedClient.birthDate,
                    email = updatedClient.email,
                    phone = updatedClient.phone,
                    notes = updatedClient.notes,
                    paymentCards = updatedClient.paymentCards,
                    notifications = updatedClient.notifications,
                )
            ),
            noEffects()
        )
    }

    private fun handleItemClick(state: State, id: String): Upd<State, Msg, Deps> {
        // valueOf throws IllegalArgumentException for a string that names no constant. The else
        // branch handles only CONTACTS, the one constant without its own case, and for it nothing
        // happens.
        return when (ClientDetails.Item.valueOf(id)) {
            // Precondition: the client has a phone; the !! throws NullPointerException when it is
            // null.
            Item.CALL -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Android.dial(state.client.phone!!)
                    ) { router }
                )
            }
            // Precondition: the client has an email, or the !! throws.
            Item.EMAIL -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Android.email(state.client.email!!)
                    ) { router }
                )
            }
            // The SMS action uses the phone number too, so it has the same non-null requirement as
            // CALL.
            Item.MESSAGE -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Android.sms(state.client.phone!!)
                    ) { router }
                )
            }
            Item.APPOINTMENT_HISTORY -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Clients.Chosen.appointments(state.client)
                    ) { router }
                )
            }
            // Opens the same edit screen that OnEditClicked opens.
            Item.ADD_CONTACTS -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Clients.Chosen.edit(state.client)
                    ) { router }
                )
            }
            Item.CLIENT_NOTES -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Clients.Chosen.notes(state.client)
                    ) { router }
                )
            }
            Item.CREATE_APPOINTMENT -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens
                            .Booking
                            .createAppointment(BookingArgs.CreateForClient(client = state.client))
                    ) { router }
                )
            }
            // lastAppointment goes into OrderData as it is. It is null while loading, when no
            // appointment matched, or after a failed load.
            Item.CHARGE -> {
                with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Charges.flow(
                            OrderData(appointment = state.lastAppointment)
                        )
                    ) { router }
                )
            }
            else -> with(state, noEffects())
        }
    }

    /**
     * Being Parcelable lets the state be saved and later passed to restore.
     */
    @Parcelize
    data class State(
        val client: Client,
        val barber: UserBarber,
        val lastAppointment: Appointment?,
        val isAdditionalDataLoading: Boolean,
    ) : Parcelable {
        /**
         * Each helper returns one permission flag of the current barber, so its result follows the
         * latest BarberUpdated.
         */
        fun isEditClientAvailable(): Boolean {
            return barber.permissions.clients.modify
        }

        fun isAppointmentHistoryAvailable(): Boolean {
            return barber.permissions.appointments.history
        }

        fun isClientPersonalDataAvailable(): Boolean {
            return barber.permissions.appointments.showClientInfo
        }

        fun isChargeAppointmentAvailable(): Boolean {
            return barber.permissions.register.view
        }

        fun isCreateAppointmentAvailable(): Boolean {
            return barber.permissions.appointments.book
        }
    }

    sealed class Msg {
        class ClientUpdated(val client: Client) : Msg()

        object OnDeleteClicked : Msg()
        object OnEditClicked : Msg()
        object OnCrossClicked : Msg()

        class BarberUpdated(val barber: UserBarber) : Msg()

        /**
         * A success holding null means the query found no appointment.
         */
        class LoadLastAppointmentResult(val result: Try<Appointment?>) : ClientDetails.Msg()

        class OnConfirmationCodeClicked(val code: String) : Msg()

        class OnItemClicked(val id: String) : Msg()

        class OnContactCopyClicked(val type: String, val contact: String) : Msg()

        class LoadPaymentCardsResult(result: Try<List<PaymentCard>>) : ClientDetails.Msg() {
            val result: Try<List<PaymentCard>> = result
        }
    }

    /**
     * client and barber are only the starting values: State replaces them as updates arrive, while
     * the load effects keep reading these originals. The { router } lambdas in update read router
     * from here.
     */
    class Deps @Inject constructor(
        val client: Client,
        val barber: UserBarber,
        val router: Router,
        val paymentCardsRepository: PaymentCardsRepository,
        val clientUpdates: ClientFlow.ClientUpdates,
        val appointmentsRepository: AppointmentsRepository,
        val clipboardManager: ClipboardManager,
        val topNotificationManager: TopNotificationManager,
        val currentBarberManager: CurrentBarberManager,
    )

    /**
     * Constant names double as the string ids carried by OnItemClicked, so renaming one breaks
     * that mapping.
     */
    enum class Item {
        MESSAGE,
        CALL,
        EMAIL,
        APPOINTMENT_HISTORY,
        CLIENT_NOTES,
        CREATE_APPOINTMENT,
        CONTACTS,
        ADD_CONTACTS,
        CHARGE,
    }

    object Effects {

        /**
         * Maps each barber emitted by currentBarberManager to a BarberUpdated message for as long
         * as the flow is collected.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.currentBarberManager.currentBarberUpdates.map {
                Msg.BarberUpdated(
                    barber = it
                )
            }
        })

        /**
         * Loads cards for deps.client, the client given at start, not for the latest client in
         * State.
         */
        class LoadPaymentCards : Effekt<Deps, Msg> by Effekt.single({ deps ->
            val result = deps.paymentCardsRepository.getPaymentCards(deps.client)

            Msg.LoadPaymentCardsResult(result = result)
        })

        object SubscribeClientUpdates : Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.clientUpdates.map {
                Msg.ClientUpdated(
                    client = it
                )
            }
        })

        /**
         * Asks for at most one appointment of this barber and client, dated after the current time
         * and sorted ascending, so the result is the nearest upcoming one. It uses the barber id
         * from Deps, not the barber in State.
         */
        class LoadLastAppointment : Effekt<Deps, Msg> by Effekt.single({ deps ->
            val appointments = deps.appointmentsRepository.fetchClientAppointments(
                barberId = deps.barber.id,
                customerId = deps.client.id,
                filters = setOf(
                    Filter.Limit(limit = 1),
                    Filter.Sort.DateTime(order = Filter.Sort.Order.ASC),
                    Filter.DateTimeAfter(UtcDateTime.now())
                )
            )

            // Reduces the list to its first element, or null when it is empty, and passes a
            // failure on with the same error.
            val result = when (appointments) {
                is Try.Success -> Try.Success(appointments.value.firstOrNull())
                is Try.Failure -> Try.Failure(appointments.error)
            }

            Msg.LoadLastAppointmentResult(result)
        })

        /**
         * Sets the value as a plain-text primary clip with a null label, which replaces whatever
         * the clipboard held.
         */
        class PutToClipboard(value: String) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, value))
        })
    }
}
