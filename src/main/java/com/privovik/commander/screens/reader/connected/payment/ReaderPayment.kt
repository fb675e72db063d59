/*
 * Runs a card-reader payment screen as a message/update loop. init starts the charge request and
 * the reader-event subscription together. A successful charge with a PROCESSING reader payment
 * sends that payment's intent secret to the terminal. Reader events then update State. When the
 * dialog collapses, the screen goes to capture if both the payment id and the sale are known,
 * cancels the terminal charge and exits if only the sale is known, and otherwise just exits. Any
 * failure shows a message and exits.
 */
package com.privovik.commander.screens.reader.connected.payment

import com.privovik.commander.R
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.data.payments.TerminalManager
import com.privovik.commander.data.payments.TerminalManager.CurrentReaderEvent
import com.privovik.commander.screens.Screens
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.map
import javax.inject.Inject

object ReaderPayment {

    class Deps @Inject constructor(
        val router: Router,
        val orderData: OrderData,
        val barber: UserBarber,
        val terminalManager: TerminalManager,
        val globalErrorManager: GlobalErrorManager,
        val chargeRepository: ChargesRepository,
    )

    sealed class Msg {
        object OnDialogCollapsed : Msg()
        class ChargeResult(val result: Try<Sale>) : Msg()
        class ReaderEvent(val event: CurrentReaderEvent) : Msg()
    }

    /**
     * paymentId is set only by the reader's Success event. sale is stored only when the charge
     * succeeded with a PROCESSING reader payment. readerMessage holds the latest text the reader
     * reported.
     */
    data class State(
        val isProcessing: Boolean,
        val paymentId: String?,
        val sale: Sale?,
        val readerMessage: Text?,
    )

    object Effects {

        /**
         * Turns every event from the terminal's stream into a Msg.ReaderEvent, so reader progress
         * goes through update like any other message.
         */
        object SubscribeToCurrentReaderEvents : Effekt<Deps, Msg> by Effekt.flow({
            it.terminalManager.currentReaderEvents()
                .map { event -> Msg.ReaderEvent(event) }
        })

        object Charge : Effekt<Deps, Msg> by Effekt.single({
            Msg.ChargeResult(it.chargeRepository.charge(it.barber, it.orderData))
        })

        object CancelChargeByTerminal : Effekt<Deps, Msg> by Effekt.idle({
            it.terminalManager.cancel()
        })

        class ProcessChargeByTerminal(paymentIntentSecret: String) : Effekt<Deps, Msg> by Effekt.idle({
            it.terminalManager.processPayment(paymentIntentSecret)
        })

        /**
         * Shows the error first and then leaves the screen, so the message is queued before the
         * screen closes.
         */
        class ExitWithError(message: Text) : Effekt<Deps, Msg> by Effekt.onMain.idle({
            it.globalErrorManager.show(message)
            it.router.exit()
        })

        /**
         * Cicerone's replaceScreen swaps this screen for the capture screen instead of pushing on
         * top of it, so going back does not return here.
         */
        class NavigateToCapturing(paymentId: String, sale: Sale) : Effekt<Deps, Msg> by Effekt.onMain.idle({
            it.router.replaceScreen(
                Screens.Reader.Connected.paymentCapture(paymentId, it.orderData, sale)
            )
        })
    }

    /**
     * Both effects start at once, so reader events can reach update before ChargeResult does.
     */
    fun init(): Upd<State, Msg, Deps> {
        return with(
            state = State(
                isProcessing = true,
                paymentId = null,
                sale = null,
                readerMessage = null,
            ),
            effekts = setOf(
                Effects.Charge,
                Effects.SubscribeToCurrentReaderEvents,
            )
        )
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            is Msg.OnDialogCollapsed -> {
                // Capture needs both values: paymentId comes from the reader and sale from the
                // charge. Collapsing before the reader reports success falls through to the
                // branches below.
                if (state.paymentId != null && state.sale != null)
                    with(state, Effects.NavigateToCapturing(state.paymentId, state.sale))
                else if (state.sale != null)
                    // A stored sale means processPayment was already requested, so the pending
                    // terminal charge is cancelled before leaving.
                    with(
                        state = state,
                        effekts = setOf<Effekt<Deps, Msg>>(
                            Effects.CancelChargeByTerminal,
                            NavigationEffects.Exit({ router }),
                        )
                    )
                else
                    with(state, NavigationEffects.Exit({ router }))
            }
            is Msg.ChargeResult -> when (msg.result) {
                is Try.Success -> {
                    val sale = msg.result.value
                    val readerPayments = sale.payments.filter { it is Sale.Payment.Reader }
                    // The payment needs at least one reader payment in PROCESSING state. The
                    // secret sent to the terminal is always taken from the first reader payment in
                    // the list.
                    if (readerPayments.isNotEmpty() && readerPayments.any { (it as Sale.Payment.Reader).state == Sale.Payment.State.PROCESSING }) {
                        with(state.copy(sale = sale), Effects.ProcessChargeByTerminal(
                            (readerPayments[0] as Sale.Payment.Reader).paymentIntentSecret
                        ))
                    } else {
                        // The charge succeeded but nothing is waiting on the reader, so the
                        // generic error is shown and sale stays null.
                        with(state, Effects.ExitWithError(Text.ResText(R.string.general_error)))
                    }
                }
                is Try.Failure -> {
                    with(state, Effects.ExitWithError(msg.result.error.toErrorMessage()))
                }
            }
            is Msg.ReaderEvent -> {
                // Success only records the payment id; navigation waits for OnDialogCollapsed.
                // Message clears isProcessing so the reader text replaces the progress state. Any
                // event not listed leaves the state unchanged.
                when (val event = msg.event) {
                    is CurrentReaderEvent.Payment.Processing ->
                        with(state.copy(isProcessing = true), noEffects())

                    is CurrentReaderEvent.Payment.Message ->
                        with(state.copy(isProcessing = false, readerMessage = event.message), noEffects())

                    is CurrentReaderEvent.Payment.Success ->
                        with(state.copy(isProcessing = false, paymentId = event.paymentId), noEffects())

                    is CurrentReaderEvent.Payment.Failure ->
                        with(state, Effects.ExitWithError(Text.ResText(R.string.general_error)))

                    else ->
                        with(state, noEffects())
                }
            }
        }
    }
}
