/*
 * Runs the connected-reader status screen as a state/message/effect loop. init reads the current
 * reader once for charge, serial and firmware, then starts a subscription that turns reader events
 * into ReaderEvent messages. update handles back and forget clicks and the result of
 * disconnecting. Forget sets isLoading until a Disconnecting success exits the screen or a failure
 * shows a general global error.
 */
package com.privovik.commander.screens.reader.connected.status

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.screens.reader.chargeLevel
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.adaptIdle
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.map

object ReaderStatus {

    data class State(
        val isLoading: Boolean,
        val chargeLevel: Int,
        val serial: Text,
        val softwareVersion: Text
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnForgetClicked : Msg()
        class ReaderEvent(val event: TerminalManager.CurrentReaderEvent) : Msg()
    }

    class Deps @Inject constructor(
        val router: Router,
        val terminalManager: TerminalManager,
        val globalErrorManager: GlobalErrorManager
    )

    fun init(deps: Deps): Upd<State, Msg, Deps> {
        /**
         * init requires a connected reader: the !! throws if getCurrentReader returns null.
         */
        val currentReader = deps.terminalManager.getCurrentReader()!!
        /**
         * A null serial or firmware version falls back to the not-available string resource
         * instead of blank text.
         */
        return State(
            isLoading = false,
            chargeLevel = currentReader.chargeLevel(),
            serial = currentReader.serialNumber
                ?.let { Text.PlainText(it) }
                ?: Text.ResText(R.string.not_available),
            softwareVersion = currentReader.firmwareVersion
                ?.let { Text.PlainText(it) }
                ?: Text.ResText(R.string.not_available)
        ) with Effects.SubscribeToCurrentReaderEvents()
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        // Only Disconnecting success or failure changes state; any other reader event keeps the
        // state and adds no effects.
        return when (msg) {
            is Msg.ReaderEvent -> when (val event = msg.event) {
                is TerminalManager.CurrentReaderEvent.Disconnecting.Success ->
                    state.copy(isLoading = false) with NavigationEffects.Exit { router }
                is TerminalManager.CurrentReaderEvent.Disconnecting.Failure ->
                    state.copy(isLoading = false) with GlobalErrorEffects.Show(
                        Text.ResText(R.string.general_error)
                    ).adaptIdle { it.globalErrorManager }
                else -> state with noEffects()
            }
            is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
            is Msg.OnForgetClicked -> state.copy(isLoading = true) with Effects.ForgetCurrentReader()
        }
    }

    object Effects {
        /**
         * Wraps each event from currentReaderEvents in ReaderEvent so it reaches update.
         */
        class SubscribeToCurrentReaderEvents : Effekt<Deps, Msg> by Effekt.flow({ _, deps ->
            deps.terminalManager.currentReaderEvents().map { Msg.ReaderEvent(it) }
        })

        /**
         * update clears isLoading only when a Disconnecting event arrives through
         * SubscribeToCurrentReaderEvents, so that subscription must be running for a forget to
         * finish.
         */
        class ForgetCurrentReader : Effekt<Deps, Msg> by Effekt.idle({ _, deps -> deps.terminalManager.forgetReader() })
    }
}
