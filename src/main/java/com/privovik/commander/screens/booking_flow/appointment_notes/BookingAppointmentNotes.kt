/*
 * Holds the update logic of the appointment-notes screen: view messages change State, and saving
 * or going back yields effects. Saving emits NotifyParent and an exit together, and NotifyParent
 * hands the notes to the ParentListener from Deps. The Router in Deps backs both exits.
 */
package com.privovik.commander.screens.booking_flow.appointment_notes

import com.privovik.commander.android.app.CommanderApp
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.toothpick.InjectableString
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object BookingAppointmentNotes {
    /**
     * The isEnabled threshold: "ab" (2 chars) keeps it false, "abc" (3) sets it true, and null
     * always gives false.
     */
    private const val MIN_LENGTH = 3

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnNotesChanged ->
                state.copy(
                    notes = msg.notes,
                    isEnabled = msg.notes != null && msg.notes.length >= MIN_LENGTH
                ) with noEffects()

            Msg.OnSaveClicked -> {
                CommanderApp.analytics.track(
                    "Notes saved",
                    mapOf("type" to "appointment")
                )
                // Sends the notes in state to the parent and exits in one effect set, leaving
                // state unchanged.
                state with setOf(
                    Effects.NotifyParent(Output(state.notes)),
                    NavigationEffects.Exit { router }
                )
            }

            // Back exits without notifying the parent, so the edits are not passed on.
            Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
        }
    }

    // MSG
    sealed class Msg {
        class OnNotesChanged(val notes: String?) : Msg()
        object OnSaveClicked : Msg()
        object OnBackClicked : Msg()
    }

    // STATE
    data class State(val notes: String?, val isEnabled: Boolean = false)

    // EFFECTS
    object Effects {
        data class NotifyParent(val output: Output): Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.parentListener.handle(output)
        })
    }

    // OUTPUT
    data class Output(val notes: String?)

    // DEPS
    class Deps @Inject constructor(
        val notes: InjectableString,
        val router: Router,
        val parentListener: ParentListener,
    )

    // INTERFACES
    interface ParentListener {
        fun handle(output: Output)
    }
}
