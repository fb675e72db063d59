/*
 * Runs the logged-in part of the app as an MVU state machine. init and restore produce the
 * starting State plus effects, and update turns each Msg into a new State and a set of effects.
 * The Effects objects do the I/O and feed their results back as Msgs. Two long-lived streams turn
 * barber changes and push notifications into BarberUpdated and NotificationReceived. Outputs of
 * the child flows are either passed on as inputs to sibling flows or turned into navigation. The
 * only shared flag, isSubscriptionFlowShown, is set when this flow pushes the subscription screen
 * and cleared when that screen closes; it decides whether OnStart checks the subscription again or
 * only refreshes the auth state.
 */
package com.privovik.commander.screens.loggedin_flow

import com.privovik.common.presentation.effects.navigateTo
import android.app.Application
import android.os.Parcelable
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.auth.AuthRepository
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.notifications.AppointmentNotification
import com.privovik.commander.data.notifications.SquireNotification
import com.privovik.commander.data.notifications.SquireNotifications
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.data.pubnub.PermissionUpdatesReceiver
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.appointment.AppointmentFlow
import com.privovik.commander.screens.clients.client_flow.ClientFlow
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.permissions.CommanderPermission
import com.privovik.commander.screens.subscription_flow.SubscriptionFlow
import com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository
import com.privovik.commander.screens.subscription_flow.data.SubscriptionStatus
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.notifications.data.DeviceTokenManager
import com.privovik.squireui.widgets.TopNotificationManager
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

object LoggedInFlow {

    /**
     * State is Parcelable so it can be saved and later handed to restore. barber starts as the
     * injected Deps.barber and is replaced on every BarberUpdated.
     */
    @Parcelize
    data class State(
            val isSubscriptionFlowShown: Boolean,
            val barber: UserBarber
    ) : Parcelable

    sealed class Msg {
        object OnStart : Msg()

        /**
         * notification is nullable; handleNotification drops null and any type other than
         * AppointmentNotification.
         */
        class NotificationReceived(val notification: SquireNotification?) : Msg()
        class CheckSubscriptionResult(
                val result: Try<SubscriptionStatus>
        ) : Msg()

        class BarberUpdated(val barber: UserBarber) : Msg()
        class SubscriptionFlowOutput(val output: SubscriptionFlow.Output) : Msg()
        class ClientDeleteOutput(val output: ClientDelete.Output) : Msg()
        class NewClientOutput(val output: NewClient.Output) : Msg()
        class ClientsFlowOutput(val output: ClientFlow.Output) : Msg()
        class AppointmentsFlowOutput(val output: AppointmentFlow.Output) : Msg()
    }

    /**
     * On a cold start the navigation stack is reset to the home screen, the device token is sent,
     * the terminal reconnect is tried, and the barber and notification streams are opened. The
     * subscription check waits for the first OnStart.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> {
        val barber = deps.barber

        return with(
                State(
                        isSubscriptionFlowShown = false,
                        barber = barber
                ),
                setOf(
                        NavigationEffects.NewRoot(Screens.LoggedIn.home()) { router },
                        Effects.RegisterFcm,
                        Effects.ReconnectToReaderIfNeeded,
                        Effects.SubscribeToBarberUpdates,
                        Effects.SubscribeToNotifications
                )
        )
    }

    /**
     * Takes a previously saved State. Unlike init, it neither replaces the root screen nor sends
     * the device token again. It only reopens the two streams and the terminal reconnect, and
     * keeps isSubscriptionFlowShown as it was saved.
     */
    fun restore(state: State): Upd<State, Msg, Deps> {
        return with(
                state,
                setOf(
                        Effects.ReconnectToReaderIfNeeded,
                        Effects.SubscribeToBarberUpdates,
                        Effects.SubscribeToNotifications
                )
        )
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.BarberUpdated -> with(state.copy(barber = msg.barber), noEffects())
            is Msg.SubscriptionFlowOutput -> handleSubscriptionFlowOutput(
                    state,
                    msg.output
            )
            is Msg.OnStart -> when {
                // Worked cycle: with the flag false, OnStart issues CheckSubscriptionStatus. A
                // result other than AccessGranted pushes the subscription screen and sets the
                // flag, so later OnStart messages only refresh the auth state. SubscriptionFlow
                // Close then pops the screen and clears the flag, so the next OnStart checks the
                // subscription again.
                state.isSubscriptionFlowShown -> with(state, Effects.UpdateAuthInfo)
                else -> with(state, Effects.CheckSubscriptionStatus(state.barber))
            }
            is Msg.NewClientOutput -> when (msg.output) {
                is NewClient.Output.ClientCreated -> {
                    // The created client is only passed on to the AlphabetClients inputs; this
                    // flow keeps no client data of its own.
                    with(
                            state,
                            Effects.NotifyAlphabetClients(
                                    AlphabetClients.Input.ClientCreated(
                                            msg.output.createdClient
                                    )
                            )
                    )
                }
            }
            is Msg.ClientDeleteOutput -> when (msg.output) {
                is ClientDelete.Output.ClientDeleted -> with(
                        state,
                        Effects.NotifyAlphabetClients(
                                AlphabetClients.Input.ClientDeleted(
                                        msg.output.id
                                )
                        )
                )
            }
            is Msg.ClientsFlowOutput -> handleClientsFlowOutput(
                    state,
                    msg.output
            )
            is Msg.AppointmentsFlowOutput -> handleAppointmentFlowOutput(
                    state,
                    msg.output
            )
            is Msg.CheckSubscriptionResult -> handleSubscriptionStatusResult(
                    state,
                    msg.result
            )
            is Msg.NotificationReceived -> handleNotification(
                    state,
                    msg.notification
            )
        }
    }

    private fun handleSubscriptionFlowOutput(
            state: State,
            output: SubscriptionFlow.Output
    ): Upd<State, Msg, Deps> {
        return when (output) {
            is SubscriptionFlow.Output.Close -> if (state.isSubscriptionFlowShown) {
                with(
                        state.copy(isSubscriptionFlowShown = false),
                        NavigationEffects.Exit { router }
                )
            } else {
                with(state, noEffects())
            }
        }
    }

    private fun handleNotification(
            state: State,
            notification: SquireNotification?
    ): Upd<State, Msg, Deps> {
        // Only an AppointmentNotification leads anywhere: its id goes to
        // NavigateToAppointmentById, which fetches the appointment and then opens it.
        return when (notification) {
            is AppointmentNotification -> with(
                    state,
                    Effects.NavigateToAppointmentById(appointmentId = notification.appointmentId)
            )
            else -> with(state, noEffects())
        }
    }

    private fun handleSubscriptionStatusResult(
            state: State,
            result: Try<SubscriptionStatus>
    ): Upd<State, Msg, Deps> {

        // A Failure changes nothing, so while the flag stays false the check simply runs again on
        // the next OnStart.
        return when (result) {
            is Try.Success -> when (result.value) {
                // Full access needs no screen, and the flag stays false.
                SubscriptionStatus.AccessGranted -> with(state, noEffects())
                else -> {
                    // The subscription screen is opened only once while it stays shown
                    if (!state.isSubscriptionFlowShown) {
                        with(
                                state.copy(isSubscriptionFlowShown = true),
                                NavigationEffects.NavigateTo(
                                        Screens.Subscription.flow(result.value),
                                        false
                                ) { router }
                        )
                    } else {
                        with(state, noEffects())
                    }
                }
            }
            is Try.Failure -> {
                with(state, noEffects())
            }
        }


    }

    private fun handleAppointmentFlowOutput(
            state: State,
            output: AppointmentFlow.Output
    ): Upd<State, Msg, Deps> {
        // Updated notes from the appointment flow go back to the client flow through its inputs
        // stream rather than through this state.
        return when (output) {
            is AppointmentFlow.Output.ClientNotesUpdated -> with(
                    state,
                    Effects.NotifyClientFlow(
                            ClientFlow.Input.ClientNotesUpdated(output.notes)
                    )
            )
        }
    }

    private fun handleClientsFlowOutput(
            state: State,
            output: ClientFlow.Output
    ): Upd<State, Msg, Deps> {
        // Pushes the same appointments screen that NavigateToAppointmentById opens, but with the
        // appointment object the client flow already holds, so nothing is fetched.
        return when (output) {
            is ClientFlow.Output.NavigateToAppointmentsFlow -> with(
                    state,
                    NavigationEffects.NavigateTo(
                            Screens.Appointments.flow(
                                    output.appointment
                            ),
                            false
                    ) { router }
            )
            is ClientFlow.Output.ClientUpdated -> with(
                    state,
                    Effects.NotifyAlphabetClients(
                            AlphabetClients.Input.ClientUpdated(
                                    output.client
                            )
                    )
            )
        }
    }

    object Effects {
        /**
         * Issued only from init, so a restore does not send the device token again.
         */
        object RegisterFcm : Effekt<Deps, Msg> by Effekt.idle(
                {
                    it.deviceTokenManager.sendDeviceToken(null)
                }
        )

        /**
         * Each streamed barber becomes BarberUpdated, so state.barber, and through it the next
         * CheckSubscriptionStatus, follows the latest value.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow(
                {
                    it.currentBarberManager.currentBarberUpdates
                            .map { barber -> Msg.BarberUpdated(barber) }
                }
        )

        /**
         * Issued only on OnStart while the subscription screen is recorded as shown.
         */
        object UpdateAuthInfo : Effekt<Deps, Msg> by Effekt.idle({
            it.authRepository.updateAuthState()
        })

        object SubscribeToNotifications : Effekt<Deps, Msg> by Effekt.flow(
                {
                    it.squireNotifications.map { notification ->
                        Msg.NotificationReceived(
                                notification
                        )
                    }
                }
        )

        /**
         * The brand id comes from the barber passed in, which update takes from state.barber, the
         * latest streamed value.
         */
        class CheckSubscriptionStatus(barber: UserBarber) : Effekt<Deps, Msg> by Effekt.single(
                {
                    Msg.CheckSubscriptionResult(
                            it.subscriptionRepository.getSubscriptionStatus(
                                    barber.shop.brandId
                            )
                    )
                }
        )

        class NavigateToAppointmentById(
                appointmentId: String
        ) : Effekt<Deps, Msg> by Effekt.idle(
                {
                    // A failed fetch is swallowed in the empty branch, so the notification tap
                    // leads nowhere and no message reports it.
                    when (val result = it.appointmentsRepository.fetchAppointment(appointmentId)) {
                        is Try.Success -> withContext(Dispatchers.Main) {
                            it.router.navigateTo(
                                    Screens.Appointments.flow(result.value),
                                    false
                            )
                        }
                        is Try.Failure -> {
                        }
                    }
                }
        )

        /**
         * Does nothing unless LOCATION permission is granted. init runs on the main dispatcher and
         * the reconnect on IO. The shop comes from Deps.barber, the injected barber, not from any
         * later BarberUpdated.
         */
        object ReconnectToReaderIfNeeded : Effekt<Deps, Msg> by Effekt.onMain.idle({
            if (it.permissionsManager.checkPermissionState(CommanderPermission.LOCATION) == PermissionState.GRANTED) {
                it.terminalManager.init(it.application)
                withContext(Dispatchers.IO) { it.terminalManager.reconnectIfNeeded(it.barber.shop) }
            }
        })

        data class NotifyClientFlow(val input: ClientFlow.Input) : Effekt<Deps, Msg> by Effekt.onMain.idle(
                {
                    // Emitted on the main dispatcher, unlike NotifyAlphabetClients, which uses
                    // plain Effekt.idle.
                    it.clientFlowInput.emit(input)
                }
        )

        data class NotifyAlphabetClients(
                val input: AlphabetClients.Input
        ) : Effekt<Deps, Msg> by Effekt.idle({
            it.alphabetClientsInputs.emit(input)
        })
    }

    /**
     * Built by LoggedInFlow$Deps__Factory, which passes its arguments by position. Any change to
     * this constructor's parameter order or count has to be mirrored there.
     */
    class Deps @Inject constructor(
            val alphabetClientsInputs: AlphabetClients.Inputs,
            val application: Application,
            val barber: UserBarber,
            val currentBarberManager: CurrentBarberManager,
            val appointmentsRepository: AppointmentsRepository,
            val deviceTokenManager: DeviceTokenManager,
            val terminalManager: TerminalManager,
            val clientFlowInput: ClientFlow.Inputs,
            val permissionsManager: PermissionsManager,
            val router: Router,
            val subscriptionRepository: SubscriptionRepository,
            val permissionUpdatesReceiver: PermissionUpdatesReceiver,
            val squireNotifications: SquireNotifications,
            val topNotificationManager: TopNotificationManager,
            val authRepository: AuthRepository
    )
}
