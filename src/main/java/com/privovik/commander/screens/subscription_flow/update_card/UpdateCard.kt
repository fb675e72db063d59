/*
 * Implements an MVU screen where the user enters a card and saves it to their subscription. update
 * turns each Msg into a new State plus effects. Save sets isLoading and runs the UpdateCard
 * effect, whose result comes back as UpdateCardResult. Success clears loading and tells the parent
 * listener to close the flow, while failure clears loading and shows a global error. restore
 * re-sends the request when a saved state was caught mid-save.
 */
package com.privovik.commander.screens.subscription_flow.update_card

import android.os.Parcelable
import com.privovik.commander.base.GlobalErrorEffects
import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.subscription_flow.SubscriptionFlow
import com.privovik.commander.screens.subscription_flow.data.SubscriptionRepository
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toErrorMessage
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import com.stripe.android.model.Card
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

object UpdateCard {

    /**
     * Injected dependencies that each Effekt receives when it runs.
     */
    class Deps @Inject constructor(
        val subscriptionRepository: SubscriptionRepository,
        val barber: UserBarber,
        val globalErrorManager: GlobalErrorManager,
        val parentListener: SubscriptionFlow.ParentListener,
        val router: Router,
    )

    /**
     * Starts with no card, not loading and no effects.
     */
    fun init(): Upd<State, Msg, Deps> = with(State(null, false), noEffects())

    fun restore(state: State): Upd<State, Msg, Deps> =
        when {
            /**
             * A state with a card that was still loading means a save did not finish, so the
             * request is sent again; any other state is kept without effects.
             */
            state.card != null && state.isLoading -> with(state, Effects.UpdateCard(state.card))
            else -> with(state, noEffects())

        }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnCardUpdated -> with(state.copy(card = msg.card), noEffects())

        is Msg.OnSaveClicked -> with(state.copy(isLoading = true), Effects.UpdateCard(state.card!!))
        is Msg.OnBackClicked -> with(state, NavigationEffects.Exit { router })
        is Msg.UpdateCardResult -> when (val res = msg.result) {
            is Try.Success -> {
                // Success closes the whole subscription flow through the parent listener instead
                // of exiting on the router.
                with(state.copy(isLoading = false), Effects.NotifyParent(SubscriptionFlow.Output.Close))
            }
            is Try.Failure -> {
                // The error is turned into a message when the result arrives, before the effect
                // runs.
                val showError = GlobalErrorEffects.Show(res.error.toErrorMessage())
                // The error effect needs only the GlobalErrorManager, so it is run with the one from Deps
                with(state.copy(isLoading = false), Effekt { deps: Deps ->
                    showError.run.invoke(this, deps.globalErrorManager)
                    // The effect yields no message back to update.
                    null
                })
            }
        }
    }

    sealed class Msg {
        object OnBackClicked : Msg()
        object OnSaveClicked : Msg()
        /**
         * card may be null, which clears the card held in State.
         */
        class OnCardUpdated(val card: Card?) : Msg()
        class UpdateCardResult(val result: Try<Unit>) : Msg()
    }

    /**
     * Parcelable so that restore can receive it again; isLoading marks a save in flight.
     */
    @Parcelize
    data class State(
        val card: Card?,
        val isLoading: Boolean,
    ) : Parcelable

    object Effects {
        /**
         * Calls the repository with the barber's id and the card, and wraps the returned Try in
         * UpdateCardResult for update to handle.
         */
        data class UpdateCard(val card: Card) : Effekt<Deps, Msg> by Effekt.single<Deps, Msg.UpdateCardResult>({ deps ->
            val response = deps.subscriptionRepository.updateSubscriptionCard(deps.barber.id, card)
            Msg.UpdateCardResult(response)
        })

        /**
         * An idle effect: it only calls the parent listener and sends nothing back.
         */
        data class NotifyParent(val output: SubscriptionFlow.Output) : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.parentListener.handle(output)
        })
    }
}
