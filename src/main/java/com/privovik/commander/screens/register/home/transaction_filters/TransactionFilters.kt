/*
 * An MVU screen for choosing transaction payment filters: init stores the incoming selection with
 * its hash, update toggles or clears filters and recomputes whether saving is allowed, and saving
 * hands the selection to a shared flow and then exits through the router. Each Filter carries its
 * icon, its title and a predicate over transactions.
 */
package com.privovik.commander.screens.register.home.transaction_filters

import com.privovik.commander.R
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

object TransactionFilters {

    fun init(selectedFilters: Set<Filter>): Upd<State, Msg, Deps> = with(
        State(selectedFilters = selectedFilters, hash = selectedFilters.hashCode(), isSaveEnabled = false),
        noEffects()
    )

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.OnFilterClicked -> {
            val selectedFilters = state.selectedFilters.toMutableSet()
            // valueOf throws IllegalArgumentException unless the id is exactly a constant name
            // such as "CASH".
            val filter = Filter.valueOf(msg.id)
            when (selectedFilters.contains(filter)) {
                true -> selectedFilters.remove(filter)
                else -> selectedFilters.add(filter)
            }
            // Save is enabled only when the new set's hash differs from the initial one; starting
            // from {CASH}, clicking CARD twice returns to {CASH} with the same hash, so save is
            // disabled again.
            with(
                state.copy(
                    selectedFilters = selectedFilters,
                    isSaveEnabled = state.hash != selectedFilters.hashCode()
                ),
                noEffects()
            )
        }
        is Msg.OnClearClicked -> {
            // Clearing a selection that started empty leaves save disabled, because both sets have
            // the same hash.
            val selectedFilters = emptySet<Filter>()
            with(
                state.copy(
                    selectedFilters = selectedFilters,
                    isSaveEnabled = state.hash != selectedFilters.hashCode()
                ),
                noEffects()
            )
        }
        is Msg.OnSaveClicked -> with(
            state,
            setOf<Effekt<Deps, Msg>>(
                Effects.UpdateActiveFilters(state.selectedFilters),
                NavigationEffects.Exit { router }
            )
        )
    }

    /**
     * A filter matches when any payment of the transaction has its type, so a transaction with
     * mixed payments matches several filters.
     */
    enum class Filter(
        val iconRes: Int,
        val titleRes: Int,
        val apply: (Transaction) -> Boolean
    ) {
        CASH(
            iconRes = R.drawable.ic_transaction_filter_cash,
            titleRes = R.string.cash,
            apply = { it.payments.any { payment -> payment is Transaction.Payment.Cash } }
        ),
        CARD(
            iconRes = R.drawable.ic_transaction_filter_card,
            titleRes = R.string.card,
            apply = { it.payments.any { payment -> payment is Transaction.Payment.BankCard } }
        ),
        GIFT_CARD(
            iconRes = R.drawable.ic_transaction_filter_gift_card,
            titleRes = R.string.gift_card,
            apply = { it.payments.any { payment -> payment is Transaction.Payment.GiftCard } }
        ),
        SWIPE_INSERT(
            iconRes = R.drawable.ic_transaction_filter_swipe,
            titleRes = R.string.swipe_insert,
            apply = { it.payments.any { payment -> payment is Transaction.Payment.SwipeInsert } }
        )
    }

    // hash is taken from the initial selection so saving is only enabled once the selection differs
    data class State(
        val hash: Int,
        val selectedFilters: Set<Filter>,
        val isSaveEnabled: Boolean
    )

    sealed class Msg {
        class OnFilterClicked(val id: String) : Msg()
        object OnSaveClicked : Msg()
        object OnClearClicked : Msg()
    }

    class Deps @Inject constructor(
        val router: Router,
        val activeFilters: Set<Filter>,
        val activeFiltersUpdates: ActiveFiltersUpdates,
    )

    object Effects {
        /**
         * The effect emits the captured set on the shared flow; with the default flow settings,
         * emit suspends until current subscribers receive it, and the value is dropped if nobody
         * is collecting.
         */
        class UpdateActiveFilters(
            filters: Set<Filter>
        ) : Effekt<Deps, Msg> by Effekt.idle({ _, deps -> deps.activeFiltersUpdates.emit(filters) })
    }

    /**
     * The flow is created with no replay, so collectors that subscribe after an emission never see
     * that emission.
     */
    class ActiveFiltersUpdates: MutableSharedFlow<Set<Filter>> by MutableSharedFlow()
}
