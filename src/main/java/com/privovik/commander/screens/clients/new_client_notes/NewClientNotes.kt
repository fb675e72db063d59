/*
 * Holds the notes editor's state and update rules. Text edits replace the stored notes, back exits
 * through the router, and save records an analytics event, hands the current notes to the parent
 * listener and then exits. Notes reach the parent only through the NotifyParent effect, which
 * calls Deps.parentListener, so the parent gets whatever the state held when the save message was
 * handled.
 */
package com.privovik.commander.screens.clients.new_client_notes

import com.privovik.commander.android.app.CommanderApp
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.toothpick.InjectableString
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object NewClientNotes {

    data class State constructor(
        val notes: String?
    )

    sealed class Msg {

        // User interaction
        object OnBackClicked : Msg()
        object OnSaveClicked : Msg()

        // Events
        class OnNotesChanged(val notes: String?) : Msg()

    }

    class Deps @Inject constructor(
        val notes: InjectableString,
        val router: Router,
        val parentListener: ParentListener
    )

    class Output constructor(
        val notes: String?
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
            when (msg) {

                is Msg.OnNotesChanged ->
                    state.copy(notes = msg.notes) with noEffects()
                is Msg.OnBackClicked
                -> state with NavigationEffects.Exit { router }
                is Msg.OnSaveClicked
                -> {

                    // The event is sent directly while update handles the message, not as an
                    // effect, so it fires each time save is handled.
                    CommanderApp.analytics.track(
                        "Notes saved", mapOf("type" to "client")
                    )

                    // Hand the notes to the parent screen, then leave
                    state with setOf<Effekt<Deps, Msg>>(
                        Effects.NotifyParent(output = Output(state.notes)),
                        NavigationEffects.Exit { router }
                    )

                }

            }

    interface ParentListener {
        fun handle(output: Output)
    }

    object Effects {

        /**
         * Equality of this data class compares output, and Output is a plain class, so two
         * NotifyParent effects are equal only when they share the same Output instance.
         */
        data class NotifyParent(val output: Output)
            : Effekt<Deps, Msg> by Effekt.idle({ deps ->
                deps.parentListener.handle(output = output)
            })

    }

}
