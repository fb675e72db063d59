/*
 * Drives the reader software-update screen as a model-view-update loop. init starts in Progress at
 * 0 and subscribes to the terminal manager's current-reader events. update turns each
 * software-update event into a new state and leaves the state unchanged for any other event. Back
 * and action clicks both leave the screen, and while the update is still in progress they also ask
 * the terminal manager to cancel it.
 */
package com.privovik.commander.screens.reader.update

import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.data.payments.TerminalManager.CurrentReaderEvent
import com.privovik.commander.data.payments.TerminalManager.CurrentReaderEvent.SoftwareUpdate
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.map

object ReaderSoftwareUpdate {

    sealed class State {
        /**
         * Whole percentage, from 0 at init up to the reader's fraction scaled by 100 and rounded.
         */
        class Progress(val progress: Int) : State()
        object Success : State()
        object Failure : State()
    }

    class Deps @Inject constructor(
        val router: Router,
        val terminalManager: TerminalManager
    )

    sealed class Msg {
        class ReaderEvent(val event: CurrentReaderEvent) : Msg()
        object OnBackClicked : Msg()
        object OnActionClicked : Msg()
    }

    fun init(): Upd<State, Msg, Deps> =
        with(
            state = State.Progress(progress = 0),
            effekt = Effects.SubscribeToCurrentReaderEvents()
        )

    /**
     * Click handling never changes the state; it only picks effects, and cancelling is added only
     * while the update is still in Progress.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnActionClicked,
        is Msg.OnBackClicked -> when (state) {
            is State.Progress -> with(
                state = state,
                effekts = setOf(
                    NavigationEffects.Exit { router },
                    Effects.CancelSoftwareUpdate()
                )
            )
            // The screen closes; the connection that follows the update takes the flow on.
            is State.Success -> with(
                state = state,
                effekt = NavigationEffects.Exit { router }
            )
            is State.Failure -> with(
                state = state,
                effekt = NavigationEffects.Exit { router }
            )
        }

        is Msg.ReaderEvent -> when (val event = msg.event) {
            is SoftwareUpdate.Progress ->
                with(State.Progress((event.progress * 100).roundToInt()), noEffects())
            is SoftwareUpdate.Success -> with(State.Success, noEffects())
            is SoftwareUpdate.Failure -> with(State.Failure, noEffects())

            else -> with(state, noEffects())
        }
    }

    object Effects {
        /**
         * Turns every event from the terminal manager's stream into a ReaderEvent message, so
         * update sees them in the order the flow emits them.
         */
        class SubscribeToCurrentReaderEvents : Effekt<Deps, Msg> by Effekt.flow(
            block = { deps ->
                deps.terminalManager.currentReaderEvents().map { Msg.ReaderEvent(it) }
            }
        )

        /**
         * Calls cancel on the terminal manager; update schedules this together with Exit.
         */
        class CancelSoftwareUpdate : Effekt<Deps, Msg> by Effekt.idle(
            block = { deps -> deps.terminalManager.cancel() }
        )
    }
}
