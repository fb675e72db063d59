/*
 * Configures the dependency scope for the logged-in part of the app. It binds the PubNub client
 * and the update receivers as scope singletons, and exposes the signed-in barber's data through
 * small providers that read AuthManager's current state. It routes each child flow's parent
 * listener to the fragment's view model, and shares one instance of each screen's inputs and
 * update objects among the screens that inject them. The providers throw when the auth state is
 * not a barber, so these bindings should only be resolved while one is signed in.
 */
package com.privovik.commander.screens.loggedin_flow

import androidx.lifecycle.LifecycleOwner
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.UserDto
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import com.privovik.commander.data.pubnub.PermissionUpdatesReceiver
import com.privovik.commander.data.pubnub.PubnubListener
import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.appointment.AppointmentFlow
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.commander.screens.clients.client_flow.ClientFlow
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.home.calendar.buttons.CalendarHomeButtons
import com.privovik.commander.screens.home.calendar.calendar.Calendar
import com.privovik.commander.screens.home.calendar.date_picker.CalendarDatePicker
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetails
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker
import com.privovik.commander.screens.subscription_flow.SubscriptionFlow
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class LoggedInFlowModule(fragment: LoggedInFlowFragment) : Module() {
    init {
        // One PubNub per scope: providesSingleton caches the first client built, so its uuid stays
        // the barber id read at that moment even if the selection changes later.
        bind(PubNub::class.java)
                .toProvider(PubnubProvider::class.java)
                .providesSingleton()

        // The fragment serves as the LifecycleOwner for anything in this scope that needs one.
        bind(LifecycleOwner::class.java)
                .toInstance(fragment)

        // These are singletons within this scope, so every injection site shares one listener and
        // one instance of each receiver.
        bind(PubnubListener::class.java)
                .singleton()

        bind(AppointmentsUpdateReceiver::class.java)
                .singleton()

        bind(PermissionUpdatesReceiver::class.java)
                .singleton()

        // There is no caching here or on the next two bindings, so each injection calls the
        // provider again and reads authManager.state as it is then.
        bind(UserDto::class.java)
                .toProvider(UserProvider::class.java)

        bind(UserBarber::class.java)
                .toProvider(UserBarberProvider::class.java)

        bind(AuthState.Barber::class.java)
                .toProvider(AuthStateBarberProvider::class.java)

        // The lambda waits to read fragment.viewModel until a child asks for its listener. Reading
        // it in init would build the lazy view model, which uses the fragment's scope, while this
        // module is still being constructed. The same view model answers for all five listener
        // types.
        bind(ClientFlow.ParentListener::class.java)
                .toProviderInstance { fragment.viewModel }

        bind(NewClient.ParentListener::class.java)
                .toProviderInstance { fragment.viewModel }

        bind(ClientDelete.ParentListener::class.java)
                .toProviderInstance { fragment.viewModel }

        bind(AppointmentFlow.ParentListener::class.java)
                .toProviderInstance { fragment.viewModel }

        bind(SubscriptionFlow.ParentListener::class.java)
                .toProviderInstance { fragment.viewModel }

        // A charge opened from the calendar: the calendar hears of it through the shop channel.
        bind(ChargesFlow.ParentListener::class.java)
                .toInstance(object : ChargesFlow.ParentListener { override fun chargeHappened() {} })

        bind(CurrentBarberManager::class.java)
                .singleton()

        // Built on first request and then cached, while the toInstance bindings below are created
        // with the module; either way the scope shares one object.
        bind(ClientFlow.Inputs::class.java)
                .toProviderInstance { ClientFlow.Inputs() }
                .providesSingleton()

        bind(CalendarHomeButtons.Inputs::class.java)
                .toInstance(CalendarHomeButtons.Inputs())

        bind(AlphabetClients.Inputs::class.java)
                .toInstance(AlphabetClients.Inputs())

        bind(TransactionFilters.ActiveFiltersUpdates::class.java)
                .toInstance(TransactionFilters.ActiveFiltersUpdates())

        bind(TransactionsDatePicker.DateFilterUpdates::class.java)
                .toInstance(TransactionsDatePicker.DateFilterUpdates())

        bind(TransactionDetails.TransactionUpdates::class.java)
                .toInstance(TransactionDetails.TransactionUpdates())

        bind(Calendar.Inputs::class.java)
                .toInstance(Calendar.Inputs())

        bind(Calendar.DateUpdates::class.java)
            .toInstance(Calendar.DateUpdates())

        bind(CalendarDatePicker.DateUpdates::class.java)
            .toInstance(CalendarDatePicker.DateUpdates())

        bind(CalendarDatePicker.Inputs::class.java)
            .toInstance(CalendarDatePicker.Inputs())
    }

    /**
     * Sets the selected barber's id as uuid and turns on TLS through isSecure; the module's
     * binding caches the result.
     */
    class PubnubProvider @Inject constructor(private val barber: UserBarber): Provider<PubNub> {
        override fun get(): PubNub {
            val pnConfiguration = PNConfiguration()
            pnConfiguration.uuid = barber.id
            pnConfiguration.subscribeKey = "<pubnub-subscribe-key>"
            pnConfiguration.isSecure = true
            return PubNub(pnConfiguration)
        }
    }

    /**
     * When the state is not Barber, the safe cast gives null, and casting null to the non-null
     * UserDto throws, so this never returns null.
     */
    class UserProvider @Inject constructor(private val authManager: AuthManager): Provider<UserDto> {
        override fun get(): UserDto {
            return (authManager.state as? AuthState.Barber)?.user as UserDto
        }
    }

    /**
     * Throws IllegalStateException naming the state when it is not Barber, and
     * NullPointerException when it is Barber but no barber is selected.
     */
    class UserBarberProvider @Inject constructor(private val authManager: AuthManager): Provider<UserBarber> {
        override fun get(): UserBarber {
            val state = authManager.state
            if (state is AuthState.Barber) {
                return state.selectedBarber!!
            }
            throw IllegalStateException("$state is not AuthState.Barber")
        }
    }

    /**
     * A non-Barber state becomes null through the safe cast, and the following cast to the
     * non-null type throws.
     */
    class AuthStateBarberProvider @Inject constructor(private val authManager: AuthManager): Provider<AuthState.Barber> {
        override fun get(): AuthState.Barber {
            return (authManager.state as? AuthState.Barber) as AuthState.Barber
        }
    }
}
