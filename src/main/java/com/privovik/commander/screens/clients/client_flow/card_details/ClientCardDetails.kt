/*
 * Runs the details screen for a single payment card as a model-update loop. init builds the
 * displayed State from a PaymentCard, and update maps each Msg to a new State plus effects. Making
 * the card default or deleting it runs a repository effect whose result comes back as a Msg, and
 * the updated card list is then handed to the parent through ParentListener. Deleting first
 * switches the screen to Deleting mode, and only OnDeleteConfirmed starts the request. A
 * successful deletion also exits through the router, while failures are shown through the global
 * error manager and only clear the loading flag.
 */
package com.privovik.commander.screens.clients.client_flow.card_details

import com.privovik.commander.R
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.clients.data.PaymentCardsRepository
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

object ClientCardDetails {

    /**
     * Screen state. isLoading is set while a repository request runs and is cleared by a failed
     * result, a successful default change, or opening or cancelling the delete prompt.
     */
    data class State(
        val mode: Mode,
        val isCardDefault: Boolean,
        val isLoading: Boolean,
        val expiration: Text,
        val last4: Text,
        val brand: Text,
        val logo: Image,
    ) {
        /**
         * Deleting means the delete prompt is showing. Cancelling or a successful deletion returns
         * to Details, but a failed deletion leaves the mode unchanged.
         */
        enum class Mode { Details, Deleting }
    }

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnUseAsDefaultClicked : Msg()
        object OnDeleteConfirmed : Msg()
        object OnDeleteCanceled : Msg()
        object OnDeleteClicked : Msg()
        class MakeCardDefaultResult(val result: Try<List<PaymentCard>>) : Msg()
        class DeleteCardResult(val result: Try<List<PaymentCard>>) : Msg()
    }

    /**
     * Collaborators for the effects. card and client fix which card every repository request on
     * this screen targets.
     */
    class Deps @Inject constructor(
        val card: PaymentCard,
        val client: Client,
        val router: Router,
        val parentListener: ParentListener,
        val paymentCardsRepository: PaymentCardsRepository,
        val globalErrorManager: GlobalErrorManager,
    )

    sealed class Output {
        class PaymentCardsUpdated(val paymentCards: List<PaymentCard>) : Output()
    }

    interface ParentListener {
        fun handle(output: Output)
    }

    object Effects {

        /**
         * Yields a MakeCardDefaultResult carrying the card list exactly as the repository returns
         * it.
         */
        class MakeCardDefault : Effekt<Deps, Msg> by (Effekt.single { scope, deps ->
            Msg.MakeCardDefaultResult(
                deps.paymentCardsRepository.makeCardDefault(deps.client, deps.card)
            )
        })

        /**
         * On success the repository's own value is discarded and the list is derived locally as
         * client.paymentCards minus any card with this card's id, so cards 1, 2 and 3 with card 2
         * deleted give 1 and 3.
         */
        object DeleteCard : Effekt<Deps, Msg> by (Effekt.single { scope, deps ->
            Msg.DeleteCardResult(
                when (val result = deps.paymentCardsRepository.deletePaymentCard(deps.client, deps.card)) {
                    is Try.Success -> Try.Success(deps.client.paymentCards.filter { it.id != deps.card.id })
                    is Try.Failure -> Try.Failure(result.error)
                }
            )
        })

        /**
         * Passes the output to the parent listener and yields no message.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by (Effekt.idle { scope, deps ->
            deps.parentListener.handle(output)
        })
    }

    /**
     * The logo is chosen by brand, so VISA maps to ic_logo_visa, and any brand not listed falls
     * back to the generic card drawable. No effects start on init.
     */
    fun init(
        card: PaymentCard,
    ): Upd<State, Msg, Deps> = State(
        mode = State.Mode.Details,
        isCardDefault = card.isDefault,
        isLoading = false,
        expiration = Text.PlainText(card.getExpirationDate()),
        last4 = Text.PlainText(card.getNumber()),
        brand = Text.PlainText(card.brand.value),
        logo = Image.ResImage(
            when (card.brand) {
                PaymentCard.Brand.JCB -> R.drawable.ic_logo_jcb
                PaymentCard.Brand.AMEX -> R.drawable.ic_logo_american_express
                PaymentCard.Brand.DINERS_CLUB -> R.drawable.ic_logo_diners_club
                PaymentCard.Brand.DISCOVER -> R.drawable.ic_logo_discover
                PaymentCard.Brand.VISA -> R.drawable.ic_logo_visa
                PaymentCard.Brand.MASTER_CARD -> R.drawable.ic_logo_mastercard
                PaymentCard.Brand.UNION_PAY -> R.drawable.ic_logo_union_pay
                else -> R.drawable.ic_payment_card
            }
        )
    ) with noEffects()

    /**
     * Request messages set isLoading, and failed results clear it again. A successful deletion
     * only resets the mode, because the screen exits anyway.
     */
    fun update(
        msg: Msg,
        state: State,
    ): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnUseAsDefaultClicked -> state.copy(isLoading = true) with Effects.MakeCardDefault()
        is Msg.MakeCardDefaultResult -> when (val result = msg.result) {
            is Try.Success -> state.copy(isCardDefault = true, isLoading = false) with Effects.NotifyParent(
                Output.PaymentCardsUpdated(result.value)
            )
            is Try.Failure -> {
                // Builds the error effect from the failure's message, then runs it inline below
                // with the manager taken from deps.
                val effekt = GlobalErrorEffects.Show(result.error.toErrorMessage())
                // The error effect runs against the global error manager taken from deps
                state.copy(isLoading = false) with Effekt { deps: Deps ->
                    effekt.run.invoke(this, deps.globalErrorManager)
                    // null ends the effect without sending a follow-up message.
                    null
                }
            }
        }
        is Msg.OnDeleteConfirmed -> state.copy(isLoading = true) with Effects.DeleteCard
        is Msg.DeleteCardResult -> when (val result = msg.result) {
            is Try.Success -> state.copy(mode = State.Mode.Details) with setOf(
                Effects.NotifyParent(Output.PaymentCardsUpdated(result.value)),
                NavigationEffects.Exit<Deps, Msg> { router }
            )
            is Try.Failure -> {
                // Handled like a failed default change. The mode is not reset, so the delete
                // prompt stays open for a retry or cancel.
                val effekt = GlobalErrorEffects.Show(result.error.toErrorMessage())
                // The error effect runs against the global error manager taken from deps
                state.copy(isLoading = false) with Effekt { deps: Deps ->
                    effekt.run.invoke(this, deps.globalErrorManager)
                    null
                }
            }
        }
        is Msg.OnBackClicked -> state with NavigationEffects.Exit { router }
        is Msg.OnDeleteCanceled -> state.copy(mode = State.Mode.Details, isLoading = false) with noEffects()
        is Msg.OnDeleteClicked -> state.copy(mode = State.Mode.Deleting, isLoading = false) with noEffects()
    }
}
