/*
 * Drives the barber-picking screen: update records the picked barber and toggles the submit FAB,
 * while effects write the choice into the auth state and notify the parent flow. On submit the
 * parent receives OnBarberChosen with the stored barber; on back it receives OnBackClicked.
 */
package com.privovik.commander.screens.auth_flow.choose_barber

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.commander.data.features.auth.AuthState
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

object ChooseBarber {
    data class State(
        val isFabShown: Boolean = false,
        val chosenBarber: UserBarber? = null
    )

    sealed class Msg {
        class OnBarberChosen(val barber: UserBarber?): Msg()
        object OnSubmitClicked : Msg()
        object OnBackClicked : Msg()
    }

    class Deps @Inject constructor(
        val authManager: AuthManager,
        val parentListener: ParentListener
    )

    object Effects {
        class Submit(
            barber: UserBarber
        ): Effekt<Deps, Msg> by Effekt.idle({ deps ->
            val cachedAuth = deps.authManager.state
            /**
             * Only a barber-type auth state carries selectedBarberId; any other state is left
             * unchanged, yet the parent is still notified below.
             */
            if (cachedAuth is AuthState.Barber) {
                deps.authManager.updateState(cachedAuth.copy(selectedBarberId = barber.id))
            }
            deps.parentListener.handleChooseBarberMsg(Msg.OnBarberChosen(barber))
        })
    }

    /**
     * OnSubmitClicked needs chosenBarber set by an earlier OnBarberChosen; if it is null, the !!
     * throws before any effect runs.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnBarberChosen -> with(state.copy(isFabShown = true, chosenBarber = msg.barber), noEffects())
        is Msg.OnBackClicked -> with(
            state.copy(isFabShown = false),
            Effekt.idle { deps -> deps.parentListener.handleChooseBarberMsg(msg) }
        )
        is Msg.OnSubmitClicked -> with(
            state.copy(isFabShown = false),
            Effects.Submit(state.chosenBarber!!)
        )
    }

    interface ParentListener {
        fun handleChooseBarberMsg(msg: Msg)
    }
}
