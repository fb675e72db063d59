/*
 * Runs the global search flow as a stateless update loop whose start swaps the current screen for
 * the global search screen. The view model feeds each search output into `update` wrapped in
 * `Msg.GlobalSearchOutput`. `update` branches on the output's type and only produces effects,
 * using the router and keyboard manager from `Deps`. Choosing a client hides the keyboard and
 * opens that client's flow. Appointment and service choices only hide the keyboard.
 */
package com.privovik.commander.screens.global_search.flow

import com.privovik.common.presentation.effects.KeyboardEffects
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.search.Search
import com.privovik.common.keyboard.KeyboardManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object GlobalSearchFlow {

    /**
     * Holds no data, so every branch of `update` hands back the same state it received.
     */
    object State
    sealed class Msg {
        class GlobalSearchOutput(val output: Search.Output) : Msg()
    }

    class Deps @Inject constructor(
        val router: Router,
        val keyboardManager: KeyboardManager
    )

    /**
     * Runs once when the view model starts and issues a single navigation effect.
     */
    val init: Upd<State, Msg, Deps> = with(
        State,
        NavigationEffects.Replace(Screens.Search.globalSearch()) { router }
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.GlobalSearchOutput -> when (msg.output) {
            is Search.Output.OnClientSelected -> with(
                state,
                setOf(
                    KeyboardEffects.HideKeyboard.adaptIdle { it.keyboardManager },
                    NavigationEffects.NavigateTo(
                        Screens.Clients.Chosen.flow(msg.output.client)
                    ) { router }
                )
            )
            // Appointment and service selections only dismiss the keyboard here
            is Search.Output.OnAppointmentSelected -> with(
                state,
                setOf(KeyboardEffects.HideKeyboard.adaptIdle { it.keyboardManager })
            )
            is Search.Output.OnServiceSelected -> with(
                state,
                setOf(KeyboardEffects.HideKeyboard.adaptIdle { it.keyboardManager })
            )
        }
    }
}
