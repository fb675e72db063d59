/*
 * Drives the reader status bar as an MVU component. init shows the bar only when the shop uses
 * Stripe and has a reader location; it then maps the terminal's current connection status to a
 * state and starts the subscriptions that state needs. update turns connection-status messages
 * into states and starts charge polling on connect. It applies charge readings only while
 * Connected, and a click navigates to the reader status flow without changing state. The two
 * effects feed messages back to update: one streams connection-status changes, and the other polls
 * the reader's charge level.
 */
@file:JvmName("ReaderStatusBarKt")

package com.privovik.commander.screens.reader.statusbar

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.reader.ReaderFlowArg
import com.privovik.commander.screens.reader.chargeLevel
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import com.stripe.stripeterminal.external.models.ConnectionStatus

import javax.inject.Inject

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive

/**
 * Milliseconds between charge-level polls, which is one minute.
 */
private const val CHARGE_LEVEL_POLLING_INTERVAL = 60_000L

object ReaderStatusBar {

    class Deps @Inject constructor(
        val router: Router,
        val barber: UserBarber,
        val terminalManager: TerminalManager,
    )

    sealed class Msg {
        object OnBarClicked: Msg()
        class ConnectionStatusUpdated(val status: ConnectionStatus): Msg()
        class ChargeLevelUpdated(val chargeLevel: Int): Msg()
    }

    sealed class State {
        object NotAvailable: State()
        object Disconnected: State()
        object Connecting: State()
        class Connected(val chargeLevel: Int): State()
    }

    @Suppress("NAME_SHADOWING")
    fun init(deps: Deps): Upd<State, Msg, Deps> {
        // Both conditions must hold. A non-Stripe processor or a null location id gives
        // NotAvailable with no subscriptions, so no later message can show the bar.
        return if (deps.barber.shop.readerPaymentProcessor == UserBarber.Shop.ReaderPaymentProcessor.STRIPE &&
            deps.barber.shop.readerLocationId != null) {
            // This takes a snapshot of the status flow's current value, so the first state matches
            // the terminal before any update arrives.
            when (deps.terminalManager.connectionStatusUpdates().value) {
                ConnectionStatus.NOT_CONNECTED -> with(State.Disconnected, Effects.SubscribeToConnectionUpdates())
                ConnectionStatus.CONNECTING -> with(State.Connecting, Effects.SubscribeToConnectionUpdates())
                // When the reader is already connected, init reads the charge at once and starts
                // both subscriptions. Otherwise it starts only the connection subscription,
                // because charge polling begins later when update sees CONNECTED.
                ConnectionStatus.CONNECTED -> with(
                    State.Connected(deps.terminalManager.getCurrentReader().chargeLevel()),
                    setOf(Effects.SubscribeToConnectionUpdates(), Effects.SubscribeToChargeLevelUpdates())
                )
            }
        } else {
            with(State.NotAvailable, noEffects())
        }
    }

    @Suppress("NAME_SHADOWING")
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when(msg) {
            is Msg.ConnectionStatusUpdated -> when(msg.status) {
                ConnectionStatus.NOT_CONNECTED -> with(State.Disconnected, noEffects())
                ConnectionStatus.CONNECTING -> with(State.Connecting, noEffects())
                // The charge shows 0 until the polling effect emits its first reading, which
                // happens at once because the loop emits before it waits.
                ConnectionStatus.CONNECTED -> with(
                    State.Connected(0),
                    Effects.SubscribeToChargeLevelUpdates()
                )
            }
            is Msg.ChargeLevelUpdated -> if (state is State.Connected) {
                with(State.Connected(msg.chargeLevel), noEffects())
            } else {
                with(state, noEffects())
            }
            is Msg.OnBarClicked -> with(state, NavigationEffects.NavigateTo(Screens.Reader.flow(ReaderFlowArg.Status), false) { router })
        }
    }

    object Effects {
        class SubscribeToConnectionUpdates: Effekt<Deps, Msg> by Effekt.flow(
            { deps -> deps.terminalManager.connectionStatusUpdates().map { Msg.ConnectionStatusUpdated(it) } },
        )

        class SubscribeToChargeLevelUpdates: Effekt<Deps, Msg> by Effekt.flow(
            { deps ->
                // Polls the reader's charge level once a minute while active.
                flow {
                    // The loop checks isActive so that it ends once the collecting coroutine is
                    // cancelled. delay also stops on cancellation.
                    while (currentCoroutineContext().isActive) {
                        emit(deps.terminalManager.getCurrentReader().chargeLevel())
                        delay(CHARGE_LEVEL_POLLING_INTERVAL)
                    }
                }.map { Msg.ChargeLevelUpdated(it) }
            },
        )
    }
}
