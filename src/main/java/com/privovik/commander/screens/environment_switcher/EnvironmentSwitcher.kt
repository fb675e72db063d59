package com.privovik.commander.screens.environment_switcher

import android.os.Parcelable

import com.privovik.common.data.environment.Environment
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

object EnvironmentSwitcher {

    @Parcelize
    data class State(val envs: List<Environment>) : Parcelable

    sealed class Msg {
        /**
         * Carries the chosen environment's name, the id of its list row.
         */
        class OnEnvSwitched(val name: String) : Msg()
    }

    fun init(envs: List<Environment>): Upd<State, Msg, Deps> = State(envs) with noEffects()

    fun restore(state: State): Upd<State, Msg, Deps> = state with noEffects()

    /**
     * The choice is stored for the next start, when the API clients read their base URL; then the
     * sheet closes.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnEnvSwitched -> state with setOf(
            Effekt.idle { deps: Deps -> deps.environmentProvider.changeEnvironment(msg.name) },
            NavigationEffects.Exit { router }
        )
    }

    class Deps @Inject constructor(
        val environmentProvider: EnvironmentProvider,
        val router: Router
    )
}
