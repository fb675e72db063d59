/*
 * Runs the transaction details screen as a message-driven update loop. initialUpdate builds the
 * first State from the transaction and its formatted time, and starts a subscription. update maps
 * each Msg to a new State plus effects, and Effects turns flow emissions back into messages. The
 * shared TransactionUpdates flow carries edited transactions, and only those whose id matches this
 * screen's transaction come back as TransactionUpdated and replace the stored one. Back and item
 * clicks produce navigation effects that run against the Router from Deps.
 */
package com.privovik.commander.screens.register.details_flow.transaction

import com.privovik.commander.R
import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.screens.Screens
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.privovik.resources.Text
import com.github.terrakok.cicerone.Router

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

object TransactionDetails {

    // region Boundary

    class Deps @Inject constructor(
        val transaction: Transaction,
        val barber: UserBarber,
        val router: Router,
        val globalErrorManager: GlobalErrorManager,
        val transactionUpdates: TransactionUpdates,
    )

    /**
     * transactionTime is computed once in initialUpdate from the original transaction.
     * TransactionUpdated replaces only transaction through copy, so the shown time keeps its first
     * value.
     */
    data class State(
        val transaction: Transaction,
        val transactionTime: Text,
    )

    /**
     * With no replay and no buffer, a value emitted while nothing is collecting is dropped.
     * Updates sent before SubscribeToTransactionUpdates starts therefore never reach this screen.
     */
    class TransactionUpdates : MutableSharedFlow<Transaction> by MutableSharedFlow()

    sealed class Msg {
        object OnBackClicked : Msg()
        data class OnItemClicked(val id: String) : Msg()
        data class TransactionUpdated(val transaction: Transaction) : Msg()
    }

    // endregion

    // region Logic

    object Logic {

        fun initialUpdate(transaction: Transaction): Upd<State, Msg, Deps> =
            with(
                State(
                    transaction = transaction,
                    transactionTime = Text.LocalDateText(
                        transaction.time,
                        R.string.transaction_time,
                    )
                ),
                Effects.SubscribeToTransactionUpdates
            )

        /**
         * OnItemClicked passes the state's current transaction rather than the one from Deps, so
         * the item screen sees the latest applied update.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
            when (msg) {
                is Msg.OnBackClicked -> with(
                    state,
                    NavigationEffects.Exit { router }
                )

                is Msg.OnItemClicked -> with(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.Register.transactionItemDetails(
                            itemId = msg.id,
                            transaction = state.transaction,
                        ),
                        false,
                    ) { router }

                )

                is Msg.TransactionUpdated -> with(
                    state.copy(transaction = msg.transaction),
                    noEffects(),
                )
            }

    }

    // endregion

    // region Effects

    object Effects {

        // Emits updates only for the transaction shown on this screen
        object SubscribeToTransactionUpdates :
            Effekt<Deps, Msg> by Effekt.flow({ deps: Deps ->
                deps.transactionUpdates
                    .filter { it.id == deps.transaction.id }
                    .map { Msg.TransactionUpdated(it) }
            })

    }

    // endregion

    // region Misc

    enum class Item {
        Client,
        PriceBreakdown,
        SubTotal,
        Taxes,
        Tip,
        Promo,
        Discounts,
        Refunded,
        Total,
        TransactionsHeader,
    }

    // endregion

}
