/*
 * Drives the screen that shows the cash change owed for an order, as an MVU loop of init, update
 * and effects. init seeds State from Deps, and update maps each Msg to a new State plus effects.
 * Continuing sets isLoading and runs Validate, which asks the charges repository to validate the
 * order and feeds its Try back as ValidateResult. A success hands the order on to the parent
 * ChargesFlow, a failure shows a global error, and both clear isLoading.
 */
package com.privovik.commander.screens.charges.cash_tender.change

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.common.Money
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

object CashTenderChange {

    /**
     * Supplies both the screen's input values and its collaborators; change is copied into State
     * as given and never recomputed here.
     */
    class Deps @Inject constructor(
        val orderData: OrderData,
        val router: Router,
        val barber: UserBarber,
        val chargesRepository: ChargesRepository,
        val globalErrorManager: GlobalErrorManager,
        val change: Money,
        val parentInputListener: ChargesFlow.Inputs,
    )

    /**
     * isTippingEnabled is fixed at init from the barber's shop and later decides which request the
     * parent flow receives.
     */
    data class State(
        val orderData: OrderData,
        val isTippingEnabled: Boolean,
        val change: Money,
        val isLoading: Boolean,
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnContinueClicked : Msg()
        class ValidateResult(val result: Try<Sale>) : Msg()
    }

    fun init(deps: Deps): Upd<State, Msg, Deps> = State(
        orderData = deps.orderData,
        isTippingEnabled = deps.barber.shop.cashTipsEnabled,
        change = deps.change,
        isLoading = false,
    ).with(noEffects())

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        Msg.OnBackClicked -> state.with(NavigationEffects.Exit<Deps, Msg> { router })
        // Sets isLoading before validation starts; only the ValidateResult branch clears it again.
        Msg.OnContinueClicked -> state.copy(isLoading = true).with(Effects.Validate)
        is Msg.ValidateResult -> handleValidateResult(state, msg.result)
    }

    private fun handleValidateResult(state: State, result: Try<Sale>): Upd<State, Msg, Deps> {
        return when (result) {
            is Try.Success -> {
                val sale = result.value
                // With cash tips on, the parent gets TippingRequested carrying the validated sale;
                // otherwise it gets ProcessingRequested with only the order data, and the sale is
                // not passed on.
                val notify = if (state.isTippingEnabled) {
                    ChargesFlow.Input.TippingRequested(state.orderData, sale)
                } else {
                    ChargesFlow.Input.ProcessingRequested(state.orderData)
                }
                val notifyEffekt = ChargesFlow.Effects.Notify(notify)
                // Runs the parent notification against the parent's input listener
                state
                    .copy(isLoading = false)
                    .with(Effekt { deps: Deps -> notifyEffekt.run.invoke(this, deps.parentInputListener); null })
            }
            is Try.Failure -> {
                val showError = GlobalErrorEffects.Show(result.error.toErrorMessage())
                // Runs the error effect against the global error manager
                state
                    .copy(isLoading = false)
                    .with(Effekt { deps: Deps -> showError.run.invoke(this, deps.globalErrorManager); null })
            }
        }
    }

    object Effects {
        /**
         * Effekt.single wraps one call: validate runs with the barber and order data from Deps,
         * and its Try, success or failure, comes back as a single ValidateResult message.
         */
        object Validate : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.ValidateResult(deps.chargesRepository.validate(deps.barber, deps.orderData))
        })
    }
}
