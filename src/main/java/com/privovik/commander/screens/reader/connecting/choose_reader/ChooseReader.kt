/*
 * Drives a reader-selection screen as an update loop: init subscribes to discovered readers and to
 * current-reader events, and each emission returns to update as a message. update is pure,
 * returning a new State plus effects that receive Deps only when run. Choosing a reader starts a
 * connection whose outcome arrives later as a ReaderEvent, so both subscriptions must already be
 * active. Success is passed to the parent flow, failure shows a global error, and the first
 * software update start opens the update screen.
 */
package com.privovik.commander.screens.reader.connecting.choose_reader

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.reader.connecting.ReaderConnectingFlow
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import com.stripe.stripeterminal.external.models.Reader

import javax.inject.Inject

import kotlinx.coroutines.flow.map

object ChooseReader {

    /**
     * chosenReaderSerial is set when a reader is chosen and cleared on connection failure;
     * isSoftwareUpdateStarted makes the update screen open once per attempt and is reset only by a
     * failure.
     */
    data class State(
        val readers: List<Reader>,
        val chosenReaderSerial: String?,
        val isSoftwareUpdateStarted: Boolean
    )

    sealed class Msg {
        class ReadersDiscovered(val readers: List<Reader>) : Msg()
        class ReaderEvent(val event: TerminalManager.CurrentReaderEvent) : Msg()
        class OnReaderChosen(val serial: String) : Msg()
        object OnCrossClicked : Msg()
    }

    class Deps @Inject constructor(
        val router: Router,
        val barber: UserBarber,
        val terminalManager: TerminalManager,
        val globalErrorManager: GlobalErrorManager,
        val discoveredReaders: ReaderConnectingFlow.DiscoveredReaders,
        val parentListener: ReaderConnectingFlow.ParentListener
    )

    object Effects {

        class NotifyParent(output: ReaderConnectingFlow.Output) : Effekt<Deps, Msg> by Effekt.idle({
            it.parentListener.handle(output)
        })

        /**
         * Returns nothing itself; connection success or failure is reported through
         * currentReaderEvents, which init subscribes to.
         */
        class ConnectToReader(reader: Reader) : Effekt<Deps, Msg> by Effekt.idle({
            it.terminalManager.connectToReader(reader, it.barber.shop)
        })

        /**
         * Maps every terminal event to ReaderEvent for update; event kinds that update does not
         * handle leave the state unchanged.
         */
        class SubscribeToCurrentReaderEvents : Effekt<Deps, Msg> by Effekt.flow({
            it.terminalManager.currentReaderEvents().map { event -> Msg.ReaderEvent(event) }
        })

        /**
         * Each emitted list replaces State.readers wholesale, so a shorter list drops readers seen
         * before.
         */
        class SubscribeToDiscoveredReaders : Effekt<Deps, Msg> by Effekt.flow({
            it.discoveredReaders.map { readers -> Msg.ReadersDiscovered(readers) }
        })
    }

    fun init(): Upd<State, Msg, Deps> = with(
        State(emptyList(), null, false),
        setOf(
            Effects.SubscribeToCurrentReaderEvents(),
            Effects.SubscribeToDiscoveredReaders()
        )
    )

    /**
     * OnReaderChosen needs the serial to be in the current readers list, since first throws when
     * nothing matches. A repeated SoftwareUpdate.Started while the flag is true yields no effects,
     * so a second event does not push the update screen twice.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnCrossClicked -> with(state, NavigationEffects.Exit { router })
        is Msg.OnReaderChosen -> with(
            state.copy(chosenReaderSerial = msg.serial),
            Effects.ConnectToReader(state.readers.first { it.serialNumber == msg.serial })
        )
        is Msg.ReadersDiscovered -> with(state.copy(readers = msg.readers), noEffects())
        is Msg.ReaderEvent -> when (val event = msg.event) {
            // A successful connection goes to the parent as ReaderConnected, also when it follows a
            // software update (the connection completes once the update is installed); the state
            // is unchanged.
            is TerminalManager.CurrentReaderEvent.Connecting.Success -> with(
                state,
                Effects.NotifyParent(ReaderConnectingFlow.Output.ReaderConnected)
            )
            is TerminalManager.CurrentReaderEvent.Connecting.Failure -> {
                // The error effect depends on GlobalErrorManager rather than Deps, so it is
                // wrapped below to fit this screen's effect type.
                val showError = GlobalErrorEffects.Show(event.exception.toErrorMessage())
                // Runs the error effect with the global error manager as its dependency and emits nothing
                val adaptedShowError: Effekt<Deps, Msg> = Effekt { deps ->
                    showError.run.invoke(this, deps.globalErrorManager)
                    null
                }
                // Clearing the serial and the flag lets the user choose again and lets a later
                // update start reopen the update screen.
                with(
                    state.copy(chosenReaderSerial = null, isSoftwareUpdateStarted = false),
                    adaptedShowError
                )
            }
            is TerminalManager.CurrentReaderEvent.SoftwareUpdate.Started -> if (state.isSoftwareUpdateStarted) with(state, noEffects()) else
                with(
                    state.copy(isSoftwareUpdateStarted = true),
                    NavigationEffects.NavigateTo(Screens.Reader.softwareUpdate(), false) { router }
                )
            else -> with(state, noEffects())
        }
    }
}
