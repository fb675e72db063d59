/*
 * Edits and saves one client's notes in a message-update loop: update turns each Msg and the
 * current State into a new State plus effects, and effects run against Deps. Typing only changes
 * state, while saving marks the screen as loading and runs UpdateNotes, which calls the repository
 * and feeds the outcome back as UpdateResult. On success the parent listener gets the saved notes
 * and the screen exits through the router; on failure loading ends and a global error is shown.
 */
package com.privovik.commander.screens.clients.client_flow.notes

import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.ClientsRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object ClientNotes {

    class Deps @Inject constructor(
        val client: Client,
        val barber: UserBarber,
        val router: Router,
        val clientsRepository: ClientsRepository,
        val parentListener: ParentListener,
        val globalErrorManager: GlobalErrorManager,
    )

    /**
     * notes may be null; isLoading is set while a save runs and is reset only on failure, since a
     * successful save leaves the screen.
     */
    data class State(
        val notes: String?,
        val isLoading: Boolean = false,
    )

    sealed class Msg {
        class UpdateResult(val result: Try<String?>) : Msg()
        object OnBackClicked : Msg()
        object OnSaveClicked : Msg()
        class OnNotesChanged(val notes: String?) : Msg()
    }

    sealed class Output {
        class NotesUpdated(val notes: String?) : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnNotesChanged -> {
                with(state.copy(notes = msg.notes), noEffects())
            }
            is Msg.OnSaveClicked -> {
                // Saves the notes held in state at this moment, so edits must reach state through
                // OnNotesChanged first; isLoading stays true until UpdateResult arrives.
                with(state.copy(isLoading = true), Effects.UpdateNotes(state.notes))
            }
            is Msg.OnBackClicked -> {
                with(state, NavigationEffects.Exit {this.router})
            }
            is Msg.UpdateResult -> {
                handleResult(state, msg.result)
            }
        }
    }

    private fun handleResult(state: State, result: Try<String?>): Upd<State, Msg, Deps> {
        return when (result) {
            is Try.Success -> {
                CommanderApp.analytics.track("Notes saved", mapOf("type" to "client"))
                // The parent gets the notes as returned by the repository, not the typed text, and
                // isLoading is left true because the screen exits right after.
                with(state, setOf(
                    Effects.NotifyParent(Output.NotesUpdated(result.value)),
                    NavigationEffects.Exit { router },
                ))
            }
            is Try.Failure -> {
                val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                // The error effect needs only the error manager, taken here from the screen deps
                with(state.copy(isLoading = false), Effekt<Deps, Msg> { deps ->
                    showError.run.invoke(this, deps.globalErrorManager)
                    // Returning null means this effect sends no message back to update.
                    null
                })
            }
        }
    }

    object Effects {
        class NotifyParent(output: ClientNotes.Output) : Effekt<Deps, Msg> by Effekt.idle({ _, deps -> deps.parentListener.handle(output) })

        class UpdateNotes(notes: String?) : Effekt<Deps, Msg> by Effekt.single({ _, deps ->
            val updated = deps.clientsRepository.updateClient(
                deps.barber.id, deps.client,
                notes = notes
            )
            // Keeps only the saved client's notes on success and passes the error through
            // unchanged on failure, so update never sees the whole client.
            val result: Try<String?> = when (updated) {
                is Try.Success -> Try.Success(updated.value.notes)
                is Try.Failure -> Try.Failure(updated.error)
            }
            Msg.UpdateResult(result)
        })
    }
}
