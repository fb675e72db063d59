/*
 * Holds the MVU logic of the container flow that hosts the new-client screens. init picks the
 * first screen from the StartScreen dependency and replaces the router's current screen with it.
 * update turns notes output into a NewClient.Input and emits it on the inputs object held in Deps.
 * State holds no data, so each step returns the same State paired with one effect.
 */
package com.privovik.commander.screens.clients.new_client_flow

import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.clients.new_client_notes.NewClientNotes
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object NewClientFlow {

    class Deps @Inject constructor(
        val startScreen: StartScreen,
        val router: Router,
        val newClientInputs: NewClient.Inputs,
    ) {

    }

    sealed class Msg {
        class NewClientNotesOutput(val output: NewClientNotes.Output) : Msg()
    }

    object State

    object Effects {
        /**
         * Emits the given input on deps.newClientInputs, the object the flow module binds for
         * NewClient.Inputs.
         */
        class NotifyNewClient(input: NewClient.Input) : Effekt<Deps, Msg> by Effekt.idle(
            { deps ->
                deps.newClientInputs.emit(input)
            }
        )
    }

    enum class StartScreen {
        CREATE,
        IMPORT
    }




    fun init(deps: Deps): Upd<State, Msg, Deps> {

        val state = State
        // The when has no else branch, so any new StartScreen value must get its own branch here
        // to compile.
        val screen = when (deps.startScreen) {
            StartScreen.CREATE -> Screens.Clients.NewClient.create()
            StartScreen.IMPORT -> Screens.Clients.NewClient.`import`()
        }
        return with(
            state,
            NavigationEffects.Replace(screen) { router }
        )
    }

    /**
     * NewClientNotesOutput is the only Msg subclass; its notes are passed on unchanged inside
     * NotesUpdated.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.NewClientNotesOutput -> {
           with(state, Effects.NotifyNewClient(
               NewClient.Input.NotesUpdated(msg.output.notes)
           ))
        }
    }

}
