/*
 * Captures the payment named by paymentId through the charges repository and reports the outcome.
 * init starts in Progress and runs CaptureCharge, whose Try result comes back as a CaptureResult
 * message. update turns success into Success, notifying the parent listener and then exiting, and
 * turns failure into Failure, showing a global error and then exiting. Deps carries every
 * collaborator the effects read, and Exit waits before leaving so the outcome stays on screen.
 */
package com.privovik.commander.screens.reader.connected.payment.capture

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Two seconds in milliseconds, as delay expects; Exit waits this long after both success and
 * failure.
 */
private const val DELAY_BEFORE_FINISH = 2_000L

object ReaderPaymentCapture {

    class Deps @Inject constructor(
            val chargesRepository: ChargesRepository,
            val router: Router,
            val paymentId: String,
            val orderData: OrderData,
            val barber: UserBarber,
            val sale: Sale,
            val globalErrorManager: GlobalErrorManager,
            val parentListener: ParentListener
    )

    sealed class Msg {
        class CaptureResult(val result: Try<Sale>): Msg()
    }

    sealed class State {
        object Progress : State()
        object Failure : State()
        object Success : State()
    }

    sealed class Output {
        class PaymentSucceeded(val orderData: OrderData, val sale: Sale) : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    fun init(): Upd<State, Msg, Deps> = State.Progress.with(Effects.CaptureCharge)

    /**
     * The current state is not read, so the next state comes only from the result, and a repeated
     * CaptureResult would run its effects again.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.CaptureResult -> when (val result = msg.result) {
            is Try.Success -> State.Success.with(setOf(
                    Effects.NotifyParent(result.value),
                    Effects.Exit
            ))
            is Try.Failure -> {
                // The error text is built here in update, before any effect runs.
                val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                // Show is wrapped so that it receives only globalErrorManager taken from Deps, and
                // Exit follows in the same effect set.
                State.Failure.with(setOf(
                        Effekt.invoke<Deps, Msg> { deps ->
                            // The error effect only needs the global error manager
                            showError.run.invoke(this, deps.globalErrorManager)
                            null
                        },
                        Effects.Exit
                ))
            }
        }
    }

    object Effects {
        /**
         * Both outcomes of capturePayment, success and failure, come back wrapped in
         * CaptureResult, so update handles either one.
         */
        object CaptureCharge : Effekt<Deps, Msg> by Effekt
                .single({ deps ->
                    deps.chargesRepository
                            .capturePayment(deps.barber, deps.paymentId)
                            .let { Msg.CaptureResult(it) }
                })

        object Exit: Effekt<Deps, Msg> by Effekt.idle({ deps ->
            // Delay for the success / failure to be seen
            delay(DELAY_BEFORE_FINISH)
            // Leave this screen on the main thread
            withContext(Dispatchers.Main) { deps.router.exit() }
        })

        /**
         * The sale comes from the capture result, not deps.sale, while orderData comes from Deps.
         */
        class NotifyParent(sale: Sale) : Effekt<Deps, Msg> by Effekt.idle ({ deps ->
            deps.parentListener.handle(Output.PaymentSucceeded(deps.orderData, sale))
        })
    }
}
