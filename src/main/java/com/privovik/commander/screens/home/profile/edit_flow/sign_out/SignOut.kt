/*
 * Defines a stateless sign-out confirmation as an update function. State is an empty object, so
 * every message returns the same state and only chooses an effect. OnConfirm asks for the logout
 * effect on AuthManager, while OnClose hands the router to a navigation exit effect.
 */
package com.privovik.commander.screens.home.profile.edit_flow.sign_out

import com.privovik.commander.data.features.auth.AuthManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object SignOut {

    object State

    sealed class Msg {
        object OnConfirm : Msg()
        object OnClose : Msg()
    }

    class Deps @Inject constructor(
        val authManager: AuthManager,
        val router: Router,
    )

    object Effects {

        /**
         * Uses only deps; the lambda's first argument is ignored.
         */
        object SignOut : Effekt<Deps, Msg> by Effekt.idle({ _, deps ->
            deps.authManager.logout()
        })
    }

    val initialUpdate: Upd<State, Msg, Deps> = with(State, noEffects())

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {

        is Msg.OnConfirm -> with(state, Effects.SignOut)

        is Msg.OnClose -> with(state, NavigationEffects.Exit { router })
    }
}
