/*
 * Drives the card-reader screen as a message-driven state machine. update maps each Msg and the
 * current State to a new State plus effects, and the effects run against Deps and may return
 * further messages. A typical path is PermissionCheck, then CheckPermission, which yields
 * PermissionGranted or AskPermission; a grant leads to InitTerminal, which reports ReaderConnected
 * or ReaderDisconnected and so picks the connected screen or the connecting flow. Location
 * permission is required to continue.
 */
package com.privovik.commander.screens.reader

import android.app.Application
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.permissions.CommanderPermission
import com.privovik.commander.screens.reader.connecting.ReaderConnectingFlow
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ReaderFlow {

    /**
     * Starts idle with no effects, so nothing happens until a message arrives.
     */
    fun init(): Upd<State, Msg, Deps> = with(State.Idle, noEffects())

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        // ConnectingFailed keeps the current state and emits nothing, while ReaderDisconnected
        // always resets to ReaderConnecting and replaces the screen with the connecting flow.
        return when (msg) {
            is Msg.AskPermission -> handleAskPermission(state)
            is Msg.PermissionCheck -> with(state, Effects.CheckPermission)

            is Msg.PermissionsOutput -> when (val output = msg.output) {
                is Permissions.Output.PermissionsGranted -> if (output.permissions.contains(CommanderPermission.LOCATION)) {
                    // A grant counts only if its list includes location; other permissions alone
                    // do not start the terminal.
                    with(state, Effects.InitTerminal)
                } else {
                    // A grant result without location ends the flow instead of asking again.
                    with(state, NavigationEffects.Exit { router })
                }
                is Permissions.Output.RequireAndroidSettings -> with(
                    state,
                    NavigationEffects.NavigateTo(Screens.Android.settings()) { router }
                )
            }
            is Msg.PermissionGranted -> with(state, Effects.InitTerminal)

            is Msg.ConnectingOutput -> when (val output = msg.output) {
                is ReaderConnectingFlow.Output.ReaderConnected -> with(State.ReaderConnected, Effects.NavigateOnConnected)
                is ReaderConnectingFlow.Output.ConnectingFailed -> with(state, noEffects())
            }

            is Msg.ReaderConnected -> handleConnectedState(state)
            is Msg.ReaderDisconnected -> with(
                State.ReaderConnecting,
                NavigationEffects.Replace(Screens.Reader.Connecting.flow()) { router }
            )
        }
    }

    /**
     * Deduplicates requests: from Idle, AskPermission moves to PermissionRequest and opens the
     * permission screen once; a second AskPermission in that state changes nothing.
     */
    private fun handleAskPermission(state: State): Upd<State, Msg, Deps> = if (state != State.PermissionRequest) {
        with(
            State.PermissionRequest,
            NavigationEffects.NavigateTo(Screens.AskPermissions.requirePermissions(CommanderPermission.LOCATION)) { router }
        )
    } else {
        with(state, noEffects())
    }

    /**
     * Replaces the screen only on the first transition into ReaderConnected; repeated
     * ReaderConnected messages are ignored.
     */
    private fun handleConnectedState(state: State): Upd<State, Msg, Deps> = if (state != State.ReaderConnected) {
        with(
            State.ReaderConnected,
            NavigationEffects.Replace(Screens.Reader.Connected.flow()) { router }
        )
    } else {
        with(state, noEffects())
    }

    /**
     * Resolved through ReaderFlowDepsFactory; arg decides where NavigateOnConnected goes.
     */
    class Deps @Inject constructor(
        val router: Router,
        val permissionsManager: PermissionsManager,
        val terminalManager: TerminalManager,
        val application: Application,
        val arg: ReaderFlowArg
    )

    sealed class Msg {
        object ReaderDisconnected : Msg()
        object ReaderConnected : Msg()
        class ConnectingOutput(val output: ReaderConnectingFlow.Output) : Msg()
        object AskPermission : Msg()
        object PermissionGranted : Msg()
        object PermissionCheck : Msg()
        class PermissionsOutput(val output: Permissions.Output) : Msg()
    }

    sealed class State {
        object Idle : State()
        object PermissionRequest : State()
        object ReaderConnecting : State()
        object ReaderConnected : State()
    }

    object Effects {

        /**
         * A Payment arg continues to the connected screen by replacing the current one; any other
         * arg closes the flow. The lambda returns no message.
         */
        object NavigateOnConnected : Effekt<Deps, Msg> by Effekt.onMain.idle({ deps ->
            when (deps.arg) {
                is ReaderFlowArg.Payment -> deps.router.replaceScreen(Screens.Reader.Connected.flow())
                else -> deps.router.exit()
            }
        })

        /**
         * Initialises the terminal before querying it, because the reader check relies on that
         * setup.
         */
        object InitTerminal : Effekt<Deps, Msg> by Effekt.onMain.single({ deps ->
            deps.terminalManager.init(deps.application)

            // A null current reader is treated as disconnected, which routes to the connecting
            // flow.
            if (deps.terminalManager.getCurrentReader() != null) Msg.ReaderConnected else Msg.ReaderDisconnected
        })

        /**
         * Unlike InitTerminal, this is not declared onMain. Any state other than GRANTED,
         * including denied, leads to AskPermission.
         */
        object CheckPermission : Effekt<Deps, Msg> by Effekt.single({ deps ->
            if (deps.permissionsManager.checkPermissionState(CommanderPermission.LOCATION) === PermissionState.GRANTED) {
                Msg.PermissionGranted
            } else {
                Msg.AskPermission
            }
        })
    }
}
