package com.privovik.commander.screens.charges.gift_card

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.data.features.gift_card.GiftCard
import com.privovik.commander.data.features.gift_card.GiftCardRepository
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.common.Money
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

/**
 * Holds the gift card payment screen's state, messages, effects and update functions, which are
 * pure and return the next state together with any effect to run.
 */
object GiftCardPayment {

    /**
     * Injected services used only inside effects: the two repositories and the barber for
     * validation, the global error manager for non-HTTP failures, and the parent listener for
     * handing the charge back to the charges flow.
     */
    class Deps @Inject constructor(
        val orderData: OrderData,
        val sale: Sale,
        val router: Router,
        val barber: UserBarber,
        val globalErrorManager: GlobalErrorManager,
        val chargesRepository: ChargesRepository,
        val giftCardRepository: GiftCardRepository,
        val parentInputListener: ChargesFlow.Inputs,
    )

    /**
     * isCodeValid and giftCardBalance are set only by a successful validation. error is set only
     * for HTTP failures and cleared when a new validation starts.
     */
    data class State(
        val orderData: OrderData,
        val sale: Sale,
        val isTippingEnabled: Boolean,
        val giftCardCode: String? = null,
        val isProcessing: Boolean = false,
        val isCodeValid: Boolean = false,
        val giftCardBalance: Money? = null,
        val error: Text? = null
    )

    sealed class Msg {
        data class OnCodeChanged(val code: String?) : Msg()
        object OnValidateClicked : Msg()
        object OnChargeClicked : Msg()
        /**
         * Carries either the first failure from the two requests or the validated sale paired with
         * the looked-up gift card.
         */
        class ValidationResult(val result: Try<Pair<Sale, GiftCard>>) : Msg()
    }

    object Effects {

        /**
         * Both requests run one after the other inside a single effect, so the screen gets one
         * combined result message.
         */
        data class Validate(
            val orderData: OrderData,
            val code: String
        ) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            val saveOrderResult = deps.chargesRepository.validate(deps.barber, orderData)
            /**
             * This lookup runs even when the order validation above has already failed. Its result
             * is then ignored.
             */
            val giftCardResult = deps.giftCardRepository.getGiftCard(deps.barber, code)

            /**
             * Order validation failures take precedence. If both calls fail, the message carries
             * the order error, and the gift card error is dropped.
             */
            val result = when {
                saveOrderResult is Try.Failure -> saveOrderResult
                giftCardResult is Try.Failure -> giftCardResult
                else -> {
                    // Both results are successes at this point, so their values are unwrapped and
                    // paired as sale to gift card.
                    Try.Success(
                        ((saveOrderResult as Try.Success<*>).value as Sale) to
                            ((giftCardResult as Try.Success<*>).value as GiftCard)
                    )
                }
            }

            Msg.ValidationResult(result)
        })
    }

    enum class Item {
        PriceBlock,
        Input,
        Balance,
        Charge
    }

    /**
     * Starts with no code entered, not processing, not validated and no error, and runs no
     * effects.
     */
    fun initialUpdate(
        orderData: OrderData,
        sale: Sale,
        isTippingEnabled: Boolean
    ): Upd<State, Msg, Deps> = State(
        orderData = orderData,
        sale = sale,
        isTippingEnabled = isTippingEnabled
    ) with noEffects()

    /**
     * Any edit to the code clears isCodeValid, so a balance shown from an earlier code no longer
     * counts as validated.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnCodeChanged -> state.copy(
            giftCardCode = msg.code,
            isCodeValid = false
        ) with noEffects()
        is Msg.OnValidateClicked -> handleValidationClick(state)
        is Msg.OnChargeClicked -> handleChargeClick(state)
        is Msg.ValidationResult -> handleValidationResult(state, msg.result)
    }

    /**
     * With tipping enabled, the parent receives TippingRequested with the order and sale.
     * Otherwise it receives ProcessingRequested with the order only, skipping the tip step.
     */
    private fun handleChargeClick(state: State): Upd<State, Msg, Deps> {

        val effect = ChargesFlow.Effects.Notify(
            if (state.isTippingEnabled) {
                ChargesFlow.Input.TippingRequested(state.orderData, state.sale)
            } else {
                ChargesFlow.Input.ProcessingRequested(state.orderData)
            }
        )

        // Runs the parent's effect against the parent listener; nothing is emitted back
        return state with Effekt { deps ->
            effect.run.invoke(this, deps.parentInputListener)
            null
        }
    }

    /**
     * Requires a non-null giftCardCode; a null code throws here. The gift card payment is set to
     * the full sale total and replaces any payments already on the order.
     */
    private fun handleValidationClick(state: State): Upd<State, Msg, Deps> {

        val orderPayment = OrderData.Payment.GiftCard(
            amount = state.sale.totalCostInCents,
            code = state.giftCardCode!!
        )

        val newOrderData = state.orderData.copy(
            payments = listOf(orderPayment)
        )

        val newState = state.copy(
            orderData = newOrderData,
            isProcessing = true,
            error = null
        )

        // The updated order, not the one held before this click, is what gets validated.
        return newState with Effects.Validate(
            orderData = newOrderData,
            code = state.giftCardCode
        )
    }

    /**
     * On success, the sale from the server replaces the local one, so later charge steps use the
     * validated totals.
     */
    private fun handleValidationResult(
        state: State,
        result: Try<Pair<Sale, GiftCard>>
    ): Upd<State, Msg, Deps> = when (result) {
        is Try.Success -> state.copy(
            sale = result.value.first,
            isProcessing = false,
            isCodeValid = true,
            giftCardBalance = result.value.second.outstandingBalance
        ) with noEffects()
        is Try.Failure -> {
            val error = result.error.toErrorMessage()
            // HTTP failures show an inline error on the screen. Any other failure leaves the
            // inline error cleared and is reported through the global error manager instead.
            if (result.error is SquireException.HttpException) {
                state.copy(
                    isProcessing = false,
                    error = error
                ) with noEffects()
            } else {
                val effect = GlobalErrorEffects.Show(error)
                // Shows the error through the global error manager; nothing is emitted back
                state.copy(
                    isProcessing = false
                ) with Effekt { deps ->
                    effect.run.invoke(this, deps.globalErrorManager)
                    null
                }
            }
        }
    }

}
