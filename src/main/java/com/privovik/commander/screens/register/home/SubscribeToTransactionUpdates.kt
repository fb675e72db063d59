/*
 * Wraps each item from the deps' transaction update flow in a TransactionUpdated message, exposed
 * as the DepsToTransactionUpdates function value.
 */
package com.privovik.commander.screens.register.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal typealias DepsToTransactionUpdate =
    suspend (CoroutineScope, RegisterHome.Deps) -> Flow<RegisterHome.Msg.TransactionUpdated>

internal val DepsToTransactionUpdates: DepsToTransactionUpdate = { scope, deps ->
  SubscribeToTransactionUpdates(scope, deps)
}

private object SubscribeToTransactionUpdates {
  /**
   * map is cold, so items are wrapped one-to-one only while the returned flow is collected.
   */
  operator fun invoke(
      scope: CoroutineScope,
      deps: RegisterHome.Deps
  ): Flow<RegisterHome.Msg.TransactionUpdated> =
      deps.transactionUpdates.map { RegisterHome.Msg.TransactionUpdated(it) }
}
