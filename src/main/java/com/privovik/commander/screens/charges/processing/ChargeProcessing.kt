/*
 * Runs a charge screen as an update loop. It starts in Progress and at once runs Charge, which
 * asks the charges repository to charge the order for the barber and feeds the Try result back as
 * ChargeResult. On success the state becomes Success, the parent listener gets the order data and
 * sale, and the screen waits and exits. On failure the state becomes Failure, the error is shown
 * through the global error manager, and the screen waits and exits.
 */
package com.privovik.commander.screens.charges.processing

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.appointments.AppointmentsRepository
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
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

object ChargeProcessing {
    sealed class State {
        object Progress : State()
        object Failure : State()
        object Success : State()
    }

    sealed class Msg {
        class ChargeResult(val result: Try<Sale>) : Msg()
        object OnBackClicked : Msg()
    }

    class Deps @Inject constructor(
        val router: Router,
        val orderData: OrderData,
        val barber: UserBarber,
        val chargesRepository: ChargesRepository,
        val appointmentsRepository: AppointmentsRepository,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: ParentListener
    )

    /**
     * Only NotifyParentWaitAndFinish calls this, so the parent hears only about successful
     * charges, never failures.
     */
    interface ParentListener {

        fun handle(output: Output)
    }

    object Logic {
        /**
         * Charge is the only starting effect, so the charge is requested once, as soon as the loop
         * begins.
         */
        val initialUpdate: Upd<State, Msg, Deps> = with(State.Progress, Effects.Charge)

        /**
         * OnBackClicked leaves the state as it is and only adds an exit effect through the router.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
            when (msg) {
                is Msg.ChargeResult -> handleChargeResult(msg.result)
                is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })
            }

        private fun handleChargeResult(result: Try<Sale>): Upd<State, Msg, Deps> = when (result) {
            is Try.Success -> with(
                state = State.Success,
                Effects.NotifyParentWaitAndFinish(result.value)
            )
            is Try.Failure -> {
                // The message is built here from the Try error, so the wrapping effect below only
                // needs deps to display it.
                val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                with(
                    State.Failure,
                    setOf(
                        // Runs the error effect against the global error manager of the deps
                        Effekt<Deps, Msg> { deps -> showError.run(this, deps.globalErrorManager); null },
                        Effects.WaitAndFinish
                    )
                )
            }
        }
    }

    object Effects {
        object Charge : Effekt<Deps, Msg>
            by Effekt.single({ deps ->
                Msg.ChargeResult(
                    deps.chargesRepository.charge(
                        deps.barber,
                        deps.orderData
                    )
                )
            })

        data class NotifyParentWaitAndFinish(val sale: Sale) : Effekt<Deps, Msg>
            by Effekt.idle({ deps ->
                deps.parentListener.handle(
                    Output.ChargeSucceeded(
                        deps.orderData,
                        sale
                    )
                )
                // The parent is notified first, then the screen is held for DELAY_BEFORE_FINISH
                // before leaving.
                delay(DELAY_BEFORE_FINISH)
                // Navigation runs on the main dispatcher, whatever context the delay ran in.
                withContext(Dispatchers.Main) {
                    deps.router.exit()
                }
            })

        object WaitAndFinish : Effekt<Deps, Msg>
            by Effekt.idle({ deps ->
                delay(DELAY_BEFORE_FINISH)
                withContext(Dispatchers.Main) {
                    deps.router.exit()
                    deps.router.exit()
                }
            })
    }

    sealed class Output {
        data class ChargeSucceeded(val orderData: OrderData, val sale: Sale) : Output()
    }

    /**
     * 2 * 1000L gives 2000 ms, used by both finishing effects.
     */
    private const val DELAY_BEFORE_FINISH = 2 * 1000L
}
