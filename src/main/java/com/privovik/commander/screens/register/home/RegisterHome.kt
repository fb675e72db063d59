/*
 * Drives the register's home screen as an update loop. init builds a State that spans today in the
 * barber shop's zone, then starts a transaction load and four subscriptions. update turns each Msg
 * into a copied State plus a set of effects, and no branch changes State in place.
 * LoadTransactions answers with TransactionsResult, which replaces the list and sets the screen
 * state. A date pick loads only the days missing next to the loaded span, and a barber change
 * reloads, clears or is ignored.
 */
package com.privovik.commander.screens.register.home

import com.privovik.commander.data.UserBarber
import com.privovik.commander.data.features.barbers.CurrentBarberManager
import com.privovik.commander.data.features.transactions.Transaction
import com.privovik.commander.data.features.transactions.TransactionsRepository
import com.privovik.commander.screens.Screens
import com.privovik.commander.screens.register.details_flow.transaction.TransactionDetails
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters
import com.privovik.commander.screens.register.home.transaction_filters.TransactionFilters.Filter
import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.time.ShopDateTime
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import com.github.terrakok.cicerone.Router

import java.time.LocalDate
import java.time.LocalTime

import javax.inject.Inject


object RegisterHome {
    /**
     * Handed to every effect when it runs; barber seeds the first State, and router is picked out
     * by the navigation effects' lambdas.
     */
    class Deps @Inject constructor(
        val barber: UserBarber,
        val router: Router,
        val transactionsRepository: TransactionsRepository,
        val globalErrorManager: GlobalErrorManager,
        val activeFiltersUpdates: TransactionFilters.ActiveFiltersUpdates,
        val dateFilterUpdates: TransactionsDatePicker.DateFilterUpdates,
        val transactionUpdates: TransactionDetails.TransactionUpdates,
        val currentBarberManager: CurrentBarberManager,
    )

    /**
     * The date filters cover whole days: start sits at LocalTime.MIN and end at LocalTime.MAX in
     * the shop zone, so a single day has both on the same date. activeFilters is kept here and
     * handed to the filter screen; update never filters transactions with it.
     */
    data class State(
        val screenState: ScreenState,
        val transactions: List<Transaction>,
        val activeFilters: Set<Filter>,
        val startDateFilter: ShopDateTime,
        val endDateFilter: ShopDateTime,
        val isDatePickerExpanded: Boolean,
        val barber: UserBarber,
    )

    /**
     * Refreshing is set only by OnRefresh; Loading is set by init, retry, a switch to another
     * barber and a date load. Both keep whatever transactions are already in state.
     */
    enum class ScreenState {
        Refreshing,
        Loading,
        Error,
        Content;

        fun isLoading(): Boolean = this == Loading
        fun isRefreshing(): Boolean = this == Refreshing
        fun isError(): Boolean = this == Error
        fun isContent(): Boolean = this == Content
    }

    sealed class Msg {
        object OnRetryClicked : Msg()
        object OnRefresh : Msg()
        data class OnTransactionClicked(val id: String) : Msg()
        data class ActiveFiltersUpdated(val activeFilters: Set<Filter>) : Msg()
        /**
         * A null end means a one-day pick; the handler treats it as end = start.
         */
        data class DateFiltersUpdated(val start: LocalDate, val end: LocalDate?) : Msg()
        object OnMenuFilterClicked : Msg()
        object OnDatePickerClicked : Msg()
        data class TransactionsResult(val result: Try<List<Transaction>>) : Msg()
        data class TransactionUpdated(val transaction: Transaction) : Msg()
        data class BarberUpdated(val barber: UserBarber) : Msg()
    }

    /**
     * Nothing is loaded yet, so the first load gets an empty current list and covers today only.
     */
    fun init(deps: Deps): Upd<State, Msg, Deps> {
        val state = State(
            ScreenState.Loading,
            emptyList(),
            emptySet(),
            ShopDateTime.of(LocalDate.now(), LocalTime.MIN, deps.barber.shop.zoneId),
            ShopDateTime.of(LocalDate.now(), LocalTime.MAX, deps.barber.shop.zoneId),
            false,
            deps.barber,
        )
        return state.with(
            setOf(
                Effects.LoadTransactions(
                    from = state.startDateFilter,
                    to = state.endDateFilter,
                    currentTransactions = emptyList(),
                    barber = state.barber,
                ),
                Effects.SubscribeToBarberUpdates,
                Effects.SubscribeToActiveFilters,
                Effects.SubscribeToDateFilters,
                Effects.SubscribeToTransactionUpdates,
            )
        )
    }

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> {
        return when (msg) {
            // Refresh and retry both reload the current filter range with an empty current list;
            // they differ only in the screen state shown meanwhile.
            Msg.OnRefresh ->
                state.copy(
                    screenState = ScreenState.Refreshing,
                ).with(
                    Effects.LoadTransactions(
                        from = state.startDateFilter,
                        to = state.endDateFilter,
                        currentTransactions = emptyList(),
                        barber = state.barber,
                    )
                )

            Msg.OnRetryClicked -> {
                state.copy(
                    screenState = ScreenState.Loading,
                ).with(
                    Effects.LoadTransactions(
                        from = state.startDateFilter,
                        to = state.endDateFilter,
                        currentTransactions = emptyList(),
                        barber = state.barber,
                    )
                )
            }

            is Msg.DateFiltersUpdated -> {
                handleDateFilterUpdate(
                    state = state,
                    start = msg.start,
                    end = msg.end,
                )
            }

            // Only toggles here; any date pick collapses the picker again in
            // handleDateFilterUpdate.
            Msg.OnDatePickerClicked -> {
                state.copy(
                    isDatePickerExpanded = !state.isDatePickerExpanded,
                ).with(noEffects())
            }

            is Msg.ActiveFiltersUpdated -> {
                // Stores the new filters without a reload, and the loaded list is left as it is.
                state.copy(activeFilters = msg.activeFilters).with(noEffects())
            }

            // Opens the filter screen, seeded with the current filters, through the router from
            // Deps.
            Msg.OnMenuFilterClicked -> {
                state.with<State, Msg, Deps>(
                    NavigationEffects.NavigateTo(
                        Screens.Register.transactionsFilter(state.activeFilters),
                        false,
                        { router }
                    )
                )
            }

            is Msg.TransactionsResult ->
                handleTransactionsResult(
                    state = state,
                    result = msg.result,
                )

            is Msg.OnTransactionClicked -> {
                // An id missing from the loaded list, for example after a reload replaced it,
                // leads to no navigation.
                val transaction = state.transactions.firstOrNull { it.id == msg.id }
                if (transaction == null) state.with(noEffects())
                else state.with(
                    NavigationEffects.NavigateTo(
                        Screens.Register.transactionDetails(transaction),
                        false,
                        { router }
                    )
                )
            }

            is Msg.TransactionUpdated ->
                state.copy(
                    transactions = state.transactions.map {
                        // Swaps a matching transaction in place and keeps the order; an update
                        // whose id is not loaded is dropped, not appended.
                        if (it.id == msg.transaction.id) msg.transaction else it
                    }
                ).with(noEffects())

            is Msg.BarberUpdated ->
                handleBarberUpdate(
                    state = state,
                    barber = msg.barber,
                )
        }
    }

    private fun handleBarberUpdate(
        state: State,
        barber: UserBarber,
    ): Upd<State, Msg, Deps> {
        // A different barber with a register reloads the same date range for that barber. Any
        // barber without a register clears the list and shows Content, even when the id is
        // unchanged. The same barber with a register leaves the state untouched, including the
        // stored barber object. In every case the date filters keep the zone they were built with.
        return if (state.barber.id != barber.id && barber.hasRegister) {
            // If the barber has changed and the new barber has a register available,
            // we should reload the transactions
            state.copy(
                screenState = ScreenState.Loading,
                barber = barber,
            ).with(
                Effects.LoadTransactions(
                    from = state.startDateFilter,
                    to = state.endDateFilter,
                    currentTransactions = emptyList(),
                    barber = barber,
                )
            )
        } else if (!barber.hasRegister) {
            // If the barber no longer has a register, we should clear the transactions
            state.copy(
                screenState = ScreenState.Content,
                transactions = emptyList(),
                barber = barber,
            ).with(noEffects())
        } else {
            // Otherwise we should just ignore the update
            state.with(noEffects())
        }
    }

    private fun handleDateFilterUpdate(
        state: State,
        start: LocalDate,
        end: LocalDate?
    ): Upd<State, Msg, Deps> {
        // Two possible scenarios:
        // 1. start = LocalDate, end = LocalDate
        // 2. start = LocalDate, end = null
        // We want to make sure that the dates are within the range of the loaded transactions
        // and if they're not then we should load the missing transactions.
        //
        // The first and last transaction dates are calculated lazily.
        // Only use them when the transactions are not empty.
        val firstDate by lazy { state.transactions.minOf { it.time.toLocalDate() } }
        val lastDate by lazy { state.transactions.maxOf { it.time.toLocalDate() } }
        // Both ends count, so firstDate and lastDate themselves are loaded days. It reads the lazy
        // dates, so it may only run once the list is known to be non-empty.
        fun inTransactionsRange(date: LocalDate): Boolean {
            return date <= lastDate && date >= firstDate
        }

        // Suppose days 5 to 10 are loaded and the picker sends 8 to 14: the load runs from day 11
        // to day 14. For 2 to 7 it runs from day 2 to day 4, and for 12 to 14 it runs from day 11
        // to day 14 so the loaded days stay contiguous. A single day 7 loads nothing.
        val needsLoadForwards =
            if (state.transactions.isEmpty()) {
                // With nothing loaded, the load covers the whole pick: from start here to end, or
                // to start for a single day, below.
                start
            } else if (start >= firstDate && (end ?: start) > lastDate) {
                // start is inside or after the loaded span and the pick runs past lastDate, so the
                // load begins the day after lastDate rather than at start.
                lastDate.plusDays(1)
            } else if (inTransactionsRange(start)) {
                null
            } else {
                start
            }

        // needsLoadForwards becomes the load's from date and needsLoadBackwards its to date. A
        // single day outside the span also fills the gap: with 5 to 10 loaded, day 3 loads 3 to 4
        // and day 12 loads 11 to 12.
        val needsLoadBackwards =
            if (end == null) {
                // A single day that is already loaded needs no load
                if (state.transactions.isNotEmpty() && inTransactionsRange(start)) null
                else if (state.transactions.isNotEmpty() && start < firstDate) firstDate.minusDays(1)
                else start
            } else if (state.transactions.isNotEmpty() && end <= lastDate && start < firstDate) {
                // The pick starts before the loaded days but ends inside them, so the load stops
                // the day before firstDate.
                firstDate.minusDays(1)
            } else if (state.transactions.isEmpty() || !inTransactionsRange(end)) {
                // end lies outside the loaded span, or nothing is loaded, so the load runs up to
                // end itself.
                end
            } else {
                null
            }

        // The filters move to the picked days and the picker closes whether or not anything loads.
        val newState = state.copy(
            startDateFilter = ShopDateTime.of(start, LocalTime.MIN, state.barber.shop.zoneId),
            endDateFilter = ShopDateTime.of(end ?: start, LocalTime.MAX, state.barber.shop.zoneId),
            isDatePickerExpanded = false,
        )

        // A pick inside the loaded days, such as 6 to 8 with 5 to 10 loaded, yields two nulls, so
        // only the filters change.
        return if (needsLoadForwards == null && needsLoadBackwards == null) {
            newState.with(noEffects())
        } else {
            // Unlike refresh, the already loaded list goes along as currentTransactions, and the
            // bounds cover only the missing days, not the whole filter range.
            newState.copy(
                screenState = ScreenState.Loading,
            ).with(
                Effects.LoadTransactions(
                    from = ShopDateTime.of(needsLoadForwards!!, LocalTime.MIN, state.barber.shop.zoneId),
                    to = ShopDateTime.of(needsLoadBackwards!!, LocalTime.MAX, state.barber.shop.zoneId),
                    currentTransactions = state.transactions,
                    barber = state.barber,
                )
            )
        }
    }

    private fun handleTransactionsResult(
        state: State,
        result: Try<List<Transaction>>,
    ): Upd<State, Msg, Deps> {
        // Success replaces the whole list with the result. Failure keeps the previous list and
        // only switches to Error; retry then reloads with an empty current list.
        return when (result) {
            is Try.Success -> {
                state.copy(
                    screenState = ScreenState.Content,
                    transactions = result.value,
                ).with(noEffects())
            }

            is Try.Failure -> {
                state.copy(
                    screenState = ScreenState.Error,
                ).with(noEffects())
            }
        }
    }

    object Effects {
        /**
         * Each instance captures its bounds, list and barber and runs LoadTransactionsEffect with
         * the deps when executed. The barber comes from the message, not from Deps, so a barber
         * switch loads for the new barber rather than the injected one.
         */
        class LoadTransactions(
            val from: ShopDateTime,
            val to: ShopDateTime,
            val currentTransactions: List<Transaction>,
            val barber: UserBarber,
        ) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            LoadTransactionsEffect(barber, from, to, currentTransactions)(deps)
        })

        /**
         * The subscriptions are singleton objects; the shown code emits them only from init, so
         * each starts once per screen.
         */
        object SubscribeToBarberUpdates : Effekt<Deps, Msg> by Effekt.flow({ subscribeToBarberUpdates(it) })

        object SubscribeToActiveFilters : Effekt<Deps, Msg> by Effekt.flow({ subscribeToActiveFilters(it) })

        object SubscribeToDateFilters : Effekt<Deps, Msg> by Effekt.flow(DepsToDateFilters)

        object SubscribeToTransactionUpdates : Effekt<Deps, Msg> by Effekt.flow(DepsToTransactionUpdates)
    }
}
