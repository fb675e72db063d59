/*
 * Drives a checkout screen that asks the charges repository to validate an order into a priced
 * sale, shows that sale, and sends the user on to a payment method. initialUpdate builds the first
 * State and issues ValidateSale only when the barber may view the register; otherwise it exits and
 * shows an error. update dispatches each Msg. Validation results come back as SaleResult, while
 * promo codes and finished charges arrive as Input values from the shared Inputs flow, wrapped in
 * HandleInputs. State keeps validatedOrderData as the last order the repository accepted, so a
 * failed adjustment can roll orderData back to it.
 */
package com.privovik.commander.screens.charges.create_sale

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.reader.ReaderFlowArg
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

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

import timber.log.Timber

object CreateSale {
    /**
     * sale stays null until the first successful validation or a ChargeSucceeded input;
     * validatedOrderData defaults to the orderData passed in, so both start equal.
     */
    data class State(
        val orderData: OrderData,
        val shop: UserBarber.Shop,
        val isThirdPartyPos: Boolean,
        val sale: Sale? = null,
        val isPriceExpanded: Boolean = true,
        val isInitialSaleLoading: Boolean = true,
        val isAdjustmentLoading: Boolean = false,
        val validatedOrderData: OrderData = orderData
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        data class OnItemClicked(val id: String) : Msg()
        class SaleResult(val result: Try<Sale>) : Msg()
        class HandleInputs(val input: Input) : Msg()
    }

    sealed class Input {
        class PromoCodeApplied(val promoCode: String) : Input()
        class ChargeSucceeded(val orderData: OrderData, val sale: Sale) : Input()
    }

    /**
     * Collaborators handed to effects when they run: ValidateSale reads barber and
     * chargesRepository, and the error effects read globalErrorManager.
     */
    class Deps @Inject constructor(
        val router: Router,
        val orderData: OrderData,
        val barber: UserBarber,
        val chargesRepository: ChargesRepository,
        val inputs: Inputs,
        val globalErrorManager: GlobalErrorManager,
    )

    object Logic {
        fun initialUpdate(
            orderData: OrderData,
            barber: UserBarber,
            shop: UserBarber.Shop
        ): Upd<State, Msg, Deps> {
            val initialState = State(
                orderData = orderData,
                shop = shop,
                isThirdPartyPos = shop.thirdPartyPos,
            )

            // The state is built either way; without permission no validation starts, and the exit
            // and error effects are returned together in one set.
            return if (barber.permissions.register.view) {
                val initialEffects = setOf(
                    Effects.ValidateSale(orderData = orderData)
                )
                with(initialState, initialEffects)
            } else {
                Timber.e("Tried to open Charge screen without Register permission")
                val errorEffect = GlobalErrorEffects.Show(
                    message = Text.ResText(R.string.no_register_permission),
                )
                // runs the error effect with the global error manager and emits no messages
                val showError: Effekt<Deps, Msg> = Effekt { deps ->
                    errorEffect.run.invoke(this, deps.globalErrorManager)
                    null
                }
                val initialEffects = setOf(
                    NavigationEffects.Exit { router },
                    showError
                )
                with(initialState, initialEffects)
            }
        }

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
            return when (msg) {
                is Msg.SaleResult -> handleSaleResult(state, msg.result)
                is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })
                is Msg.HandleInputs -> handleInputs(state, msg.input)
                is Msg.OnItemClicked -> handleItemClick(state, Item.valueOf(msg.id))
            }
        }

        private fun handleItemClick(state: State, item: Item): Upd<State, Msg, Deps> {
            return when (item) {
                Item.Price -> {
                    // Only a local toggle, for example true becomes false, with no effects.
                    val newState = state.copy(isPriceExpanded = !state.isPriceExpanded)
                    with(newState, noEffects())
                }
                Item.ApplyPromoAndDiscounts -> {
                    with(state, NavigationEffects.NavigateTo(Screens.Charges.applyPromo(), false) { router } )
                }
                Item.Cash -> {
                    // The payment list is replaced by one cash payment of the full sale total;
                    // state.orderData itself is unchanged, and only this copy goes to the cash
                    // screen. sale must already be loaded, or the !! throws.
                    val orderData = state.orderData.copy(
                        payments = listOf(
                            OrderData.Payment.Cash(state.sale!!.totalCostInCents)
                        )
                    )
                    with(state, NavigationEffects.NavigateTo(Screens.Charges.CashTender.flow(orderData, state.sale), false) { router } )
                }
                Item.CardEntry -> {
                    // Card entry and gift card both get the unmodified orderData plus the loaded
                    // sale, again requiring sale to be non-null.
                    with(state, NavigationEffects.NavigateTo(Screens.Charges.cardEntry(state.orderData, state.sale!!), false) { router } )
                }
                Item.Gift -> {
                    with(state, NavigationEffects.NavigateTo(Screens.Charges.giftCard(state.orderData, state.sale!!), false) { router } )
                }
                Item.Reader -> {
                    // the reader payment is set to the sale total before the optional tipping screen
                    val orderData = state.orderData.copy(
                        payments = listOf(
                            OrderData.Payment.Reader(state.sale!!.totalCostInCents)
                        )
                    )

                    // readerTipsEnabled chooses the route: the tipping screen comes first when on,
                    // otherwise the reader flow starts straight away with a Payment argument.
                    val screen = if (state.shop.readerTipsEnabled) {
                       Screens.Charges.tipping(orderData, state.sale)
                    } else {
                        Screens.Reader.flow(ReaderFlowArg.Payment(orderData))
                    }

                    with(state, NavigationEffects.NavigateTo(screen, false) { router } )
                }
                else -> with(state, noEffects())
            }
        }

        private fun handleInputs(state: State, input: Input): Upd<State, Msg, Deps> {
            return when (input) {
                is Input.PromoCodeApplied -> {
                    // The promo code enters orderData before validation; validatedOrderData is
                    // left alone so a rejected code can be reverted in handleSaleResult.
                    val orderData = state.orderData.copy(promoCode = input.promoCode)
                    val newState = state.copy(orderData = orderData, isAdjustmentLoading = true)
                    val effects = Effects.ValidateSale(orderData)
                    with(newState, effects)
                }
                is Input.ChargeSucceeded -> {
                    // The charged order and sale are taken as given without another validation,
                    // and both orderData and validatedOrderData are set to that order; loading
                    // flags stay as they were.
                    val newState = state.copy(orderData = input.orderData, sale = input.sale, validatedOrderData = input.orderData)
                    with(newState, noEffects())
                }
            }
        }

        private fun handleSaleResult(
            state: State,
            result: Try<Sale>
        ): Upd<State, Msg, Deps> {
            return when (result) {
                is Try.Success -> {
                    // On success the current orderData becomes the validated one, and both loading
                    // flags are cleared.
                    val newState = state.copy(
                        sale = result.value,
                        validatedOrderData = state.orderData,
                        isInitialSaleLoading = false,
                        isAdjustmentLoading = false,
                    )
                    with(newState, noEffects())
                }
                is Try.Failure -> {
                    // A failure before any sale exists, such as the first validation, exits the
                    // screen with no error shown.
                    if (state.sale == null) {
                        with(state, NavigationEffects.Exit { router })
                    } else {
                        // orderData falls back to the last validated order, so a rejected promo
                        // code is dropped, while the previously loaded sale stays on screen.
                        val newState = state.copy(orderData = state.validatedOrderData, isInitialSaleLoading = false, isAdjustmentLoading = false)
                        val errorEffect = GlobalErrorEffects.Show(message = result.error.toErrorMessage())
                        // runs the error effect with the global error manager and emits no messages
                        val showError: Effekt<Deps, Msg> = Effekt { deps ->
                            errorEffect.run.invoke(this, deps.globalErrorManager)
                            null
                        }
                        with(newState, showError)
                    }
                }
            }
        }
    }

    object Effects {
        /**
         * The order is captured when the effect is created, not read from state when it runs; the
         * repository's Try result is passed back unchanged as SaleResult.
         */
        class ValidateSale(private val orderData: OrderData) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.SaleResult(deps.chargesRepository.validate(deps.barber, orderData))
        })
    }

    /**
     * Backed by MutableSharedFlow() with no replay or buffer, so an input emitted while nothing
     * collects is lost, and an emit waits until every current collector has taken it.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    /**
     * Constant names act as the ids sent in OnItemClicked, so renaming one changes the id the view
     * must send.
     */
    enum class Item {
        Appointment, Price, Tip, TaxesFees, ApplyPromoAndDiscounts, Promo, Total, TotalPrice, MethodTitle, PaymentMethodList,
        Reader, CardEntry, Cash, Gift
    }
}
