/*
 * Turns date-picker range selections into DateFiltersUpdated messages for the register home
 * screen. This is exposed as the DepsToDateFilters function value, which forwards a scope and the
 * deps to a private mapper.
 */
package com.privovik.commander.screens.register.home

import com.privovik.commander.screens.register.home.transactions_date_picker.TransactionsDatePicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Keeps only RangeUpdated items from an untyped stream and drops every other emission without
 * error.
 */
fun Flow<Any>.rangeUpdates(): Flow<TransactionsDatePicker.DateFilterUpdate.RangeUpdated> {
    return this.filterIsInstance<TransactionsDatePicker.DateFilterUpdate.RangeUpdated>()
}

internal typealias DepsToDateFilter =
    suspend (CoroutineScope, RegisterHome.Deps) -> Flow<RegisterHome.Msg.DateFiltersUpdated>

internal val DepsToDateFilters: DepsToDateFilter =
  { scope, deps ->
    SubscribeToDateFilters(scope, deps)
  }

private object SubscribeToDateFilters {
  operator fun invoke(
    scope: CoroutineScope,
    deps: RegisterHome.Deps
  ): Flow<RegisterHome.Msg.DateFiltersUpdated> {
    // Non-range updates yield no message, and each range update yields one message carrying its
    // start and end.
    return deps.dateFilterUpdates
      .filterIsInstance<TransactionsDatePicker.DateFilterUpdate.RangeUpdated>()
      .map { RegisterHome.Msg.DateFiltersUpdated(it.start, it.end) }
  }
}
