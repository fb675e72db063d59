/*
 * Handles client picking in a stateless update loop. Picks from the alphabetical list or from
 * search become one ClientSelected output, which NotifyParent hands to the injected
 * ParentListener. Back and add-client clicks become navigation effects on the injected Router.
 * State holds no data, so each result depends only on the message.
 */
package com.privovik.commander.screens.booking_flow.select_client

import android.os.SystemClock
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.new_client_flow.NewClientFlow
import com.privovik.commander.screens.search.Search
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object SelectClient {

    class Deps @Inject constructor(
        val parentListener: ParentListener,
        val router: Router,
    )

    object State

    sealed class Msg {
        class ClientsListMsg(val output: AlphabetClients.Output) : Msg()
        class ClientsSearchMsg(val output: Search.Output) : Msg()
        object OnBackClicked : Msg()
        /**
         * createdAt defaults to the elapsed-realtime clock when the message is built, which gives
         * CanBeThrottledByTimestamp a time per click. Because this is a data class, two clicks are
         * equal only if they are built in the same millisecond.
         */
        data class OnAddClientClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : Msg(), CanBeThrottledByTimestamp
    }

    sealed class Output {
        class ClientSelected(val client: Client) : Output()
    }

    object Effects {
        /**
         * The output is captured in the lambda and passed to whatever ParentListener the Deps
         * supply.
         */
        class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps -> deps.parentListener.handleSelectClientOutput(output) })
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
            is Msg.ClientsListMsg -> {
                // List outputs other than a selection produce no effects.
                if (msg.output is AlphabetClients.Output.ClientSelected)
                    state with Effects.NotifyParent(Output.ClientSelected(msg.output.client))
                else
                    state with noEffects()
            }
            is Msg.ClientsSearchMsg -> {
                if (msg.output is Search.Output.OnClientSelected)
                    // Like a list pick, a search pick is passed to the parent listener.
                    state with Effects.NotifyParent(Output.ClientSelected(msg.output.client))
                else
                    state with noEffects()
            }
            is Msg.OnAddClientClicked -> state with NavigationEffects.NavigateTo(Screens.Clients.NewClient.flow(NewClientFlow.StartScreen.CREATE), false) { router }
        }
    }

    /**
     * Receives each ClientSelected, whether it came from the list or from search.
     */
    interface ParentListener {
        fun handleSelectClientOutput(output: Output)
    }

}
