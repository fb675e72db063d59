/*
 * Defines the MVU pieces of the client phone list screen. Deps carries the phone list and the
 * navigation router, and State only holds that list. Logic.update turns a phone tap into
 * navigation to the Screens.Android.dial screen for that number, and a back press into exiting.
 * State never changes after initialUpdate, so each message only produces a navigation effect.
 */
package com.privovik.commander.screens.appointment.phones

import com.privovik.commander.screens.Screens
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ClientPhones {

    const val CANCEL_ITEM = "cancel"

    class Deps @Inject constructor(
        val phones: List<String>,
        val router: Router
    )

    data class State(
        val phones: List<String>
    )

    sealed class Msg {
        data class OnPhoneClicked(val phone: String) : Msg()
        object OnBackClicked : Msg()
    }

    object Effects

    object Logic {

        fun initialUpdate(phones: List<String>): Upd<State, Msg, Deps> = with(
            state = State(
                phones = phones
            ),
            noEffects()
        )

        /**
         * Both branches return the state unchanged. The { router } lambda takes the router from
         * the dependencies when the effect runs.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
            is Msg.OnPhoneClicked -> with(state = state, effekt = NavigationEffects.NavigateTo(Screens.Android.dial(msg.phone)) { router })
            Msg.OnBackClicked -> with(state = state, effekt = NavigationEffects.Exit { router })
        }
    }
}
