/*
 * Holds the state and update rules for editing a client's booking notes. A text change replaces
 * the notes in the state. Save records an analytics event, hands the current notes to the parent
 * listener and leaves the screen through the router. Back leaves without notifying the parent.
 */
package com.privovik.commander.screens.booking_flow.client_notes

import com.privovik.commander.android.app.CommanderApp
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.toothpick.InjectableString
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object BookingClientNotes {

    class Deps @Inject constructor(
        val notes: InjectableString,
        val router: Router,
        val parentListener: ParentListener
    )

    object Effects {

        /**
         * Wraps the parent callback in an effect, so the listener is reached only through Deps
         * when the effect runs and never from update itself.
         */
        data class NotifyParent(val output: Output) :
            Effekt<Deps, Msg> by Effekt.idle({ deps -> deps.parentListener.handle(output) })
    }

    data class State(val notes: String?)

    sealed class Msg {
        object OnBackClicked : Msg()
        class OnNotesChanged(val notes: String?) : Msg()
        object OnSaveClicked : Msg()
    }

    data class Output(val notes: String?)

    interface ParentListener {
        fun handle(output: Output)
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
            is Msg.OnNotesChanged -> state.copy(notes = msg.notes) with noEffects()
            is Msg.OnSaveClicked -> {
                // Tracking happens directly inside update rather than as an effect, so it fires
                // each time OnSaveClicked is reduced.
                CommanderApp.analytics.track("Notes saved", mapOf("type" to "client"))
                // The output carries the notes held before this message. Both effects come back as
                // one set, so this code sets no order between notifying the parent and exiting.
                state with setOf(
                    Effects.NotifyParent(Output(state.notes)),
                    NavigationEffects.Exit { router }
                )
            }
        }
}
