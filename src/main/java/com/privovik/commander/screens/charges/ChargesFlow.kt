/*
 * Coordinates the charge screens in an MVU loop whose State holds no data, so every decision comes
 * from the incoming message. On start it replaces the current screen with create-sale and begins
 * collecting the Inputs shared flow. Each collected Input becomes a HandleInput message and
 * switches to the processing or tipping screen. Outputs from the promo, processing and
 * reader-capture screens are passed on to CreateSale through its own Inputs flow. A successful
 * processed charge also tells the parent listener. Effects read the Router, the flows and the
 * listener from Deps.
 */
package com.privovik.commander.screens.charges

import android.os.Parcelable
import com.privovik.commander.android.app.CommanderApp
import com.privovik.commander.data.analytics.Events
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.charges.create_sale.CreateSale
import com.privovik.commander.screens.charges.processing.ChargeProcessing
import com.privovik.commander.screens.charges.promo.ApplyPromo
import com.privovik.commander.screens.reader.connected.payment.capture.ReaderPaymentCapture
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object ChargesFlow {

    /**
     * Effects reach their targets only through this holder, which the generated Toothpick factory
     * builds from the current scope.
     */
    class Deps @Inject constructor(
        val router: Router,
        val createSaleInputs: CreateSale.Inputs,
        val inputs: Inputs,
        val parentListener: ParentListener
    )

    @Parcelize
    object State: Parcelable

    sealed class Input {
        data class ProcessingRequested(val orderData: OrderData): Input()
        data class TippingRequested(val orderData: OrderData, val sale: Sale): Input()
    }

    sealed class Msg {
        class ApplyPromoCodeOutput(val output: ApplyPromo.Output): Msg()
        class ProcessingOutput(val output: ChargeProcessing.Output): Msg()
        class ReaderPaymentCaptureOutput(val output: ReaderPaymentCapture.Output): Msg()
        class HandleInput(val input: Input): Msg()
    }

    /**
     * With the default MutableSharedFlow() settings there is no replay and no buffer, so an Input
     * emitted while SubscribeToInputs is not collecting is dropped.
     */
    class Inputs: MutableSharedFlow<Input> by MutableSharedFlow()

    interface ParentListener {
        fun chargeHappened()
    }

    object Logic {
        val initialUpdate: Upd<State, Msg, Deps> = with(
            State,
            setOf(
                NavigationEffects.Replace(Screens.Charges.createSale(), Deps::router),
                Effects.SubscribeToInputs
            )
        )

        /**
         * Unlike initialUpdate, this does not navigate. It only starts collecting Inputs again.
         */
        fun restore(state: State): Upd<State, Msg, Deps> = with(
            state,
            Effects.SubscribeToInputs
        )

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
            return when (msg) {
                is Msg.ApplyPromoCodeOutput -> handleApplyPromoCodeOutput(state, msg.output)
                is Msg.ProcessingOutput -> handleProcessingOutput(state, msg.output)
                is Msg.ReaderPaymentCaptureOutput -> handleReaderPaymentCaptureOutput(state, msg.output)
                is Msg.HandleInput -> handleInput(state, msg.input)
            }
        }

        /**
         * Both inputs use Replace instead of a forward step, so the new screen takes the place of
         * the current one.
         */
        private fun handleInput(state: State, input: Input): Upd<State, Msg, Deps> = when (input) {
            is Input.ProcessingRequested -> with(
                state,
                NavigationEffects.Replace(Screens.Charges.processing(input.orderData), Deps::router)
            )
            is Input.TippingRequested -> with(
                state,
                NavigationEffects.Replace(Screens.Charges.tipping(input.orderData, input.sale), Deps::router)
            )
        }

        private fun handleApplyPromoCodeOutput(state: State, output: ApplyPromo.Output): Upd<State, Msg, Deps> = when (output) {
            is ApplyPromo.Output.PromoCodeApplied -> with(
                state,
                Effects.NotifyCreateSale(CreateSale.Input.PromoCodeApplied(output.promoCode))
            )
        }

        /**
         * Reader success is tracked with type "reader" and forwarded to CreateSale, but unlike
         * processing success it does not call the parent listener.
         */
        private fun handleReaderPaymentCaptureOutput(state: State, output: ReaderPaymentCapture.Output): Upd<State, Msg, Deps> = when (output) {
            is ReaderPaymentCapture.Output.PaymentSucceeded -> {
                CommanderApp.analytics.track(
                    "Appointment charged",
                    mapOf("type" to "reader") + Events.NEW_GENERATION_PARAM
                )

                with(
                    state,
                    Effects.NotifyCreateSale(CreateSale.Input.ChargeSucceeded(output.orderData, output.sale))
                )
            }
        }

        private fun handleProcessingOutput(state: State, output: ChargeProcessing.Output): Upd<State, Msg, Deps> = when (output) {
            is ChargeProcessing.Output.ChargeSucceeded -> {
                // Only the first payment counts: the simple class name of that payment becomes the
                // type, and an empty payments list gives "unknown".
                val paymentMethod = output.sale.payments.map { it::class.java.simpleName }.firstOrNull() ?: "unknown"

                CommanderApp.analytics.track(
                    "Appointment charged",
                    mapOf("type" to paymentMethod) + Events.NEW_GENERATION_PARAM
                )

                // Both effects are returned together in one set, so CreateSale and the parent are
                // each told about the same charge.
                with(
                    state,
                    setOf(
                        Effects.NotifyCreateSale(CreateSale.Input.ChargeSucceeded(output.orderData, output.sale)),
                        Effects.NotifyParent
                    )
                )
            }
        }
    }

    object Effects {
        class NotifyCreateSale(input: CreateSale.Input): Effekt<Deps, Msg> by Effekt.idle({ it.createSaleInputs.emit(input) })
        /**
         * This is typed on Inputs rather than Deps, so code that holds the Inputs flow can push an
         * Input into this flow.
         */
        class Notify(input: Input): Effekt<Inputs, Unit> by Effekt.onMain.idle({ it.emit(input) })
        object NotifyParent: Effekt<Deps, Msg> by Effekt.onMain.idle({ it.parentListener.chargeHappened() })
        /**
         * Each Input collected from the shared flow is wrapped as HandleInput and reaches update.
         */
        object SubscribeToInputs: Effekt<Deps, Msg> by Effekt.flow({ it.inputs.map { Msg.HandleInput(it) } })
    }
}
