/*
 * Holds the state, messages and update logic for the clients tab in an MVU style. `init` builds
 * the first state from the injected barber's client-modify permission and starts an effect that
 * turns each current-barber update into a `BarberUpdated` message. `update` returns a new state
 * with effects. It refreshes the add-client flag, turns the two add-client clicks into navigation
 * to the new-client flow, and turns outputs of the nested alphabet list and search into opening
 * the chosen client or changing the loading flag.
 */
package com.privovik.commander.screens.clients.home

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.clients.new_client_flow.NewClientFlow
import com.privovik.commander.screens.search.Search
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.noEffects
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import kotlinx.coroutines.flow.map

object ClientsHome {
    class Deps @Inject constructor(
        val router: Router,
        val barber: UserBarber,
        val currentBarberManager: CurrentBarberManager,
    )

    /**
     * `isAddClientAvailable` mirrors `permissions.clients.modify` of the most recently known
     * barber; `isLoading` reflects the nested list's loading report.
     */
    data class State(
        val isLoading: Boolean,
        val isAddClientAvailable: Boolean,
    )

    sealed class Msg {
        class ClientsListMsg(val output: AlphabetClients.Output) : Msg()
        class ClientsSearchMsg(val output: Search.Output) : Msg()
        object OnNewClientClicked : Msg()
        object OnImportClientClicked : Msg()
        class BarberUpdated(val barber: UserBarber) : Msg()
    }

    /**
     * Starts not loading, with the flag taken from `deps.barber` at creation; any later permission
     * change arrives only through `SubscribeToBarberUpdates`.
     */
    infix fun init(deps: Deps): Upd<State, Msg, Deps> = with(
        State(
            false, deps.barber.permissions.clients.modify
        ),
        Effects.SubscribeToBarberUpdates,
    )

    /**
     * Each branch returns the given state, or a copy of it, plus effects; navigation effects
     * receive `Deps` through the lambda and use its router.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.BarberUpdated -> with(
            state.copy(
                isAddClientAvailable = msg.barber.permissions.clients.modify
            ),
            noEffects()
        )
        is Msg.OnNewClientClicked -> with(
            state,
            NavigationEffects.NavigateTo(Screens.Clients.NewClient.flow(NewClientFlow.StartScreen.CREATE), false) { router }
        )
        is Msg.OnImportClientClicked -> with(
            state,
            NavigationEffects.NavigateTo(Screens.Clients.NewClient.flow(NewClientFlow.StartScreen.IMPORT), false) { router }
        )
        is Msg.ClientsListMsg -> when (msg.output) {
            is AlphabetClients.Output.ClientSelected -> with(
                state,
                NavigationEffects.NavigateTo(Screens.Clients.Chosen.flow(msg.output.client)) { router }
            )
            is AlphabetClients.Output.ClientsLoading -> with(
                state.copy(
                    isLoading = msg.output.loading != AlphabetClients.Loading.NONE,
                ),
                noEffects()
            )
        }
        is Msg.ClientsSearchMsg -> when (msg.output) {
            is Search.Output.OnClientSelected -> with(
                state,
                NavigationEffects.NavigateTo(Screens.Clients.Chosen.flow(msg.output.client)) { router }
            )
            else -> with(state, noEffects())
        }
    }

    object Effects {
        /**
         * Each emission of `currentBarberUpdates` becomes a `BarberUpdated` message, so permission
         * changes reach the state for as long as the flow keeps emitting.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({ deps ->
            deps.currentBarberManager.currentBarberUpdates.map { Msg.BarberUpdated(it) }
        })
    }
}
