/*
 * MVU logic for the screen that adds a payment card to a client. Card validation messages turn
 * saving on or off and set or clear the error text. A save click marks the state as loading and
 * starts the repository effect. Its UpdateResult either sends the updated card list to the parent
 * and exits, or shows a general error through the global error manager. Deps carries the
 * collaborators the effects read at run time.
 */
package com.privovik.commander.screens.clients.client_flow.new_card

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import com.stripe.android.model.Card
import javax.inject.Inject

object ClientNewCard {

    class Deps @Inject constructor(
            val client: Client,
            val router: Router,
            val paymentCardsRepository: PaymentCardsRepository,
            val parentListener: ParentListener,
            val globalErrorManager: GlobalErrorManager
    )

    /**
     * Defaults mean saving is off and no error shows until the first OnCardValidated message
     * arrives.
     */
    data class State(
            val isSaveEnabled: Boolean = false,
            val isLoading: Boolean = false,
            val error: Text? = null
    )

    sealed class Msg {
        object OnBackClicked : Msg()
        class OnSaveClicked(val card: Card) : Msg()
        class OnCardValidated(val isValid: Boolean) : Msg()
        class UpdateResult(val result: Try<List<PaymentCard>>) : Msg()
    }

    object Effects {

        /**
         * Makes one repository call with the card's number, expiry and CVC, passing false as the
         * last argument, and turns the outcome into one UpdateResult. For example, a client with
         * two stored cards gets a three-card list on success, while a failure carries the
         * repository's error unchanged.
         */
        class UpdatePaymentCards(card: Card) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            val created = deps.paymentCardsRepository.createPaymentCard(
                    deps.client,
                    card.number!!,
                    card.expMonth!!,
                    card.expYear!!,
                    card.cvc!!,
                    false
            )
            // On success the new card is appended to the client's existing cards
            Msg.UpdateResult(
                when (created) {
                    is Try.Success -> Try.Success(deps.client.paymentCards + created.value)
                    is Try.Failure -> Try.Failure(created.error)
                })
        })

        /**
         * Forwards the output to the parent listener held in Deps.
         */
        class NotifyParent(output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.handle(output)
        })
    }

    /**
     * Pure reducer that pairs the next state with the effects to run and never touches Deps
     * directly.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {

        is Msg.OnBackClicked -> state with NavigationEffects.Exit<Deps, Msg> { router }

        is Msg.OnSaveClicked -> {
            // Saving is switched off and loading is switched on until UpdateResult arrives.
            state.copy(isSaveEnabled = false, isLoading = true) with Effects.UpdatePaymentCards(msg.card)
        }

        is Msg.OnCardValidated -> {
            // A valid card clears any earlier error. An invalid one disables saving and shows the
            // invalid-card text.
            state.copy(
                    isSaveEnabled = msg.isValid,
                    error = if (msg.isValid) {
                        null
                    } else {
                        Text.ResText(R.string.client_card_invalid_title)
                    }
            ) with noEffects()
        }

        is Msg.UpdateResult -> {
            // Both outcomes end loading and turn saving back on. On success, the parent gets the
            // full card list and the screen then exits.
            state.copy(
                    isSaveEnabled = true,
                    isLoading = false
            ) with when (val result = msg.result) {
                is Try.Success -> setOf(
                        Effects.NotifyParent(Output.PaymentCardsUpdated(result.value)),
                        NavigationEffects.Exit<Deps, Msg> { router }
                )
                else -> {
                    // The failure shows the general error text instead of the repository's own
                    // error.
                    val showError = GlobalErrorEffects.Show(Text.ResText(R.string.general_error))
                    // Runs the global error effect against the error manager and emits no messages
                    setOf(Effekt { deps: Deps ->
                        showError.run(this, deps.globalErrorManager)
                        null
                    })
                }
            }
        }

    }

    /**
     * Result handed to the parent flow. Its only case carries the client's complete card list
     * after the new card is added.
     */
    sealed class Output {
        class PaymentCardsUpdated(val paymentCards: List<PaymentCard>) : Output()
    }

    /**
     * Implemented by the host flow and injected through Deps so this screen can report results
     * without knowing who receives them.
     */
    interface ParentListener {
        fun handle(output: Output)
    }

}
