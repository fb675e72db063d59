/*
 * Runs the card payment step of a charge as a pure update loop over an immutable State, with side
 * effects returned as Effekt values that report back through Msg. initialUpdate loads the client's
 * saved cards or falls back to manual card input. A charge click then takes one of three paths: a
 * saved card id goes straight to Validate, a new card to be saved goes through BindCardToClient
 * first, and a one-off card is turned into a Stripe token first. A successful validation notifies
 * the parent ChargesFlow; failures show a global error and clear isProcessing.
 */
package com.privovik.commander.screens.charges.card_entry

import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.charges.ChargesRepository
import com.privovik.commander.data.features.charges.OrderData
import com.privovik.commander.data.features.charges.Sale
import com.privovik.commander.screens.charges.ChargesFlow
import com.privovik.commander.screens.charges.card_entry.CardEntryPayment.BankCard.Idle
import com.privovik.commander.screens.charges.card_entry.CardEntryPayment.BankCard.Selected
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.network.SquireException
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import javax.inject.Inject

object CardEntryPayment {

    // region Input Data and State Data
    class Deps @Inject constructor(
        val orderData: OrderData,
        val sale: Sale,
        val router: Router,
        val barber: UserBarber,
        val globalErrorManager: GlobalErrorManager,
        val chargesRepository: ChargesRepository,
        val paymentCardsRepository: PaymentCardsRepository,
        val stripe: Stripe,
        val parentInputListener: ChargesFlow.Inputs
    )

    /**
     * isProcessing becomes true when a charge path starts and is cleared by a ValidateResult or by
     * any failure along the way. selectedCard set to Idle means a charge uses inputCard instead of
     * a saved card.
     */
    data class State(
        val orderData: OrderData,
        val sale: Sale,
        val isTippingEnabled: Boolean,

        // CardSelection
        val paymentCards: List<PaymentCard> = emptyList(),
        val isInputShowing: Boolean = false,
        val selectedCard: BankCard = Idle,

        // CardInput
        val inputCard: Card? = null,

        // AddCardCheckBox
        val isSaveCardChecked: Boolean = false,

        val isProcessing: Boolean = false
    )

    /**
     * UI events and effect results share this type, and each effect in Effects answers with
     * exactly one of the result messages.
     */
    sealed class Msg {
        // When cards are listed
        data class CardsResult(val result: Try<List<PaymentCard>>) : Msg()

        // When card on list is selected
        data class OnCardClicked(val id: String) : Msg()

        // When we enter card typing input
        data class OnCardEntered(val inputCard: Card?) : Msg()

        // When Add to account is clicked in input
        data class OnSaveCardPreferenceChanged(val isChecked: Boolean) : Msg()

        // When payment charge button is clicked
        object OnChargeClicked : Msg()

        // Stripe Token created
        class StripeTokenResult(val token: Try<String>) : Msg()

        // Processing validate call
        class ValidateResult(val result: Try<Sale>): Msg()

        // Create card from input
        class CardCreateResult(val result: Try<PaymentCard>): Msg()
    }

    /**
     * The enum names double as row ids: handleCardClick compares the clicked id with
     * AddNewCard.name, so renaming that constant changes which click opens the input.
     */
    enum class Item {
        PriceBlock,
        SavedCards,
        CardLoading,
        AddNewCard,
        CardInput,
        SaveCard,
        Charge
    }

    /**
     * Idle means no saved card is chosen, and Selected carries the PaymentCard id that will be
     * charged.
     */
    sealed class BankCard {
        object Idle : BankCard()
        data class Selected(val id: String): BankCard()
    }
    // endregion

    // region Logic
    object Logic {

        /**
         * Cards can only be loaded when both the appointment and its client are present. Otherwise
         * the input is shown at once and no effect runs, since there is no client to query.
         */
        fun initialUpdate(
            orderData: OrderData,
            sale: Sale,
            isTippingEnabled: Boolean
        ): Upd<State, Msg, Deps> {

            val state = State(
                orderData = orderData,
                sale = sale,
                isTippingEnabled = isTippingEnabled
            )

            // Load bank cards for client
            return orderData.appointment?.client?.let { client ->
                with(state, Effects.LoadCards(client))
            } ?: with(state.copy(
                // Display manual card input
                isInputShowing = true
            ), noEffects())
        }

        /**
         * Each branch returns a new state together with the effects to run; nothing is mutated in
         * place.
         */
        fun update(
            msg: Msg,
            state: State
        ): Upd<State, Msg, Deps> {

            return when (msg) {

                // -- CardSelection --
                is Msg.CardsResult -> handleCardsResult(state, msg.result)
                is Msg.OnCardClicked -> handleCardClick(state, msg.id)

                // -- CardInput --
                is Msg.OnCardEntered -> with(state.copy(
                    inputCard = msg.inputCard
                ), noEffects())

                // -- AddCardCheckBox --
                is Msg.OnSaveCardPreferenceChanged -> with(state.copy(
                    isSaveCardChecked = msg.isChecked
                ), noEffects())

                // -- Charge button --
                is Msg.CardCreateResult -> handleCardCreationResult(state, msg.result)
                is Msg.ValidateResult -> handleValidateResult(state, msg.result)
                // OnChargeClicked is an object, so it is matched by equality, without is.
                Msg.OnChargeClicked -> handleChargeClick(state)
                is Msg.StripeTokenResult -> handleStripeTokenResult(state, msg.token)
            }
        }

        // Runs an effect that needs only a part of the deps
        private inline fun <D> Effekt<D, *>.adapt(crossinline dependency: (Deps) -> D): Effekt<Deps, Msg> =
            Effekt { deps -> this@adapt.run.invoke(this, dependency(deps))?.collect {}; null }

        /**
         * On success the order's payments list is replaced by one BankCard payment for the full
         * sale total carrying the token. For example, totalCostInCents 2500 with token "t" gives
         * payments = [BankCard(2500, token "t")], and that order is validated.
         */
        private fun handleStripeTokenResult(
            state: State,
            token: Try<String>
        ): Upd<State, Msg, Deps> {
            return when (token) {
                is Try.Success -> {
                    val token = token.value
                    val updatedOrderData: OrderData = state.orderData.copy(
                        payments = listOf(
                            OrderData.Payment.BankCard(
                                amount = state.sale.totalCostInCents,
                                cardToken = token
                            )
                        )
                    )
                    with(state.copy(
                        orderData = updatedOrderData,
                        isProcessing = true
                    ), Effects.Validate(updatedOrderData))

                }
                is Try.Failure -> with(
                    state.copy(isProcessing = false),
                    GlobalErrorEffects.Show(token.error.toErrorMessage()).adapt { it.globalErrorManager }
                )
            }
        }

        /**
         * With no selected card and no inputCard the click does nothing and isProcessing stays
         * unchanged. A selected saved card always wins over typed input.
         */
        private fun handleChargeClick(state: State): Upd<State, Msg, Deps> {
            return if(state.selectedCard is Selected) {
                // REGULAR
                val updOrderData = state.orderData.copy(
                    payments = listOf(
                        OrderData.Payment.BankCard(
                            amount = state.sale.totalCostInCents,
                            cardId = state.selectedCard.id
                        )
                    )
                )
                with(state.copy(
                    orderData = updOrderData,
                    isProcessing = true
                ), Effects.Validate(updOrderData))
            } else {
                // NEW CARD
                // - Add new
                state.inputCard?.let { inputCard ->
                    if(state.isSaveCardChecked) {
                        // The card is first stored for the client. handleCardCreationResult then
                        // charges the returned card id.
                        with(state.copy(
                            isProcessing = true
                        ), Effects.BindCardToClient(
                            card = inputCard
                        ))
                    } else {
                        // Without saving, the card is only tokenized, and handleStripeTokenResult
                        // attaches the token to the payment.
                        with(state.copy(
                            isProcessing = true
                        ), Effects.CreateStripeToken(inputCard))
                    }
                } ?: with(state, noEffects())
            }
        }

        /**
         * Clicks toggle the selection. With Selected("c1"), clicking "c1" gives Idle, while
         * clicking "c2" gives Selected("c2"). The add-new row clears the selection and shows the
         * input, and nothing here hides the input again.
         */
        private fun handleCardClick(state: State, id: String): Upd<State, Msg, Deps> {
            return with(when {
                isClickingOnAddNewCard(id) -> state.copy(
                    isInputShowing = true,
                    selectedCard = Idle
                )
                isClickingOnSelectedCard(state.selectedCard, id) -> state.copy(
                    selectedCard = Idle
                )
                else -> state.copy(
                    selectedCard = Selected(id)
                )
            }, noEffects())
        }

        private fun isClickingOnAddNewCard(id: String): Boolean {
            return id == Item.AddNewCard.name
        }

        private fun isClickingOnSelectedCard(selectedCard: BankCard, id: String): Boolean {
            // For Idle the safe cast yields null, and null never equals the non-null id, so this
            // is false.
            return (selectedCard as? Selected)?.id == id
        }

        /**
         * On success the manual input appears only when the list is empty, for example zero saved
         * cards leads to input shown. On failure the input is shown anyway, so payment by a new
         * card stays possible alongside the error.
         */
        private fun handleCardsResult(
            state: State,
            cardsResult: Try<List<PaymentCard>>
        ): Upd<State, Msg, Deps> {
            return when (cardsResult) {
                is Try.Success -> with(state.copy(
                    paymentCards = cardsResult.value,
                    isInputShowing = cardsResult.value.isEmpty()
                ), noEffects())
                is Try.Failure -> with(state.copy(
                    isInputShowing = true
                ), GlobalErrorEffects.Show(cardsResult.error.toErrorMessage()).adapt { it.globalErrorManager })
            }
        }

        private fun handleValidateResult(
            state: State,
            result: Try<Sale>
        ): Upd<State, Msg, Deps> {
            // state.orderData already holds the payment set when validation started. The tipping
            // request also receives the validated Sale, while the processing request gets only the
            // order.
            return when(result) {
                is Try.Success -> with(
                    state.copy(
                        isProcessing = false
                    ),
                    ChargesFlow.Effects.Notify(
                        if (state.isTippingEnabled) ChargesFlow.Input.TippingRequested(state.orderData, result.value)
                        else ChargesFlow.Input.ProcessingRequested(state.orderData)
                    ).adapt { it.parentInputListener }
                )
                is Try.Failure -> with(
                    state.copy(
                        isProcessing = false
                    ),
                    GlobalErrorEffects.Show(result.error.toErrorMessage()).adapt { it.globalErrorManager }
                )
            }
        }

        /**
         * On success isProcessing is left true, because the Validate that follows still has to
         * finish and will clear it.
         */
        private fun handleCardCreationResult(
            state: State,
            result: Try<PaymentCard>
        ): Upd<State, Msg, Deps> {
            return when(result) {
                is Try.Success -> {
                    val newPayment = OrderData.Payment.BankCard(
                        amount = state.sale.totalCostInCents,
                        cardId = result.value.id
                    )

                    val newOrderData = state.orderData.copy(
                        payments = listOf(newPayment)
                    )
                    with(
                        state.copy(
                            orderData = newOrderData
                        ),
                        Effects.Validate(newOrderData)
                    )
                }
                is Try.Failure -> with(state.copy(
                    isProcessing = false
                ), GlobalErrorEffects.Show(result.error.toErrorMessage()).adapt { it.globalErrorManager })
            }
        }

    }
    // endregion

    // region Effects
    object Effects {
        /**
         * Wraps the repository's Try result in CardsResult, so load errors reach handleCardsResult
         * rather than escaping the effect.
         */
        data class LoadCards(private val client: Client) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.CardsResult(deps.paymentCardsRepository.getPaymentCards(client))
        })

        /**
         * Reads the client from Deps.orderData, not from State, and assumes the appointment, the
         * client, and the card's number, expiry and cvc are all present. A null in any of them
         * throws inside the effect. The new card is saved as non-default.
         */
        data class BindCardToClient(val card: Card): Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.CardCreateResult(
                deps.paymentCardsRepository.createPaymentCard(
                    client = deps.orderData.appointment!!.client!!,
                    number = card.number!!,
                    expMonth = card.expMonth!!,
                    expYear = card.expYear!!,
                    cvc = card.cvc!!,
                    isDefault = false
                )
            )
        })

        /**
         * Calls Stripe's blocking token request from within the effect, so it runs wherever
         * Effekt.single executes its block.
         */
        data class CreateStripeToken(val card: Card): Effekt<Deps, Msg> by Effekt.single({ deps ->
            // A null token or a thrown error becomes a Failure, so update always gets a
            // StripeTokenResult and can clear isProcessing.
            val tokenResult: Try<String> = try {
                val token = deps.stripe.createCardTokenSynchronous(card)
                if (token == null) Try.Failure(SquireException.UnexpectedException(IllegalStateException("card token is null")))
                else Try.Success(token.id)
            } catch (e: Exception) {
                Try.Failure(SquireException.UnexpectedException(e))
            }
            Msg.StripeTokenResult(tokenResult)
        })

        /**
         * Validates against the barber from Deps. The Sale in the result is what
         * handleValidateResult passes on for tipping.
         */
        data class Validate(val orderData: OrderData): Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.ValidateResult(deps.chargesRepository.validate(deps.barber, orderData))
        })
    }
    // endregion

}
