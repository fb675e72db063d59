/*
 * Wraps each incoming Input in a HandleInput message and passes it on to the downstream collector.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Input
import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Msg
import kotlinx.coroutines.flow.FlowCollector

public class BlockTimeEffectsSubscribeToInputsMapCollector(
  private val collector: FlowCollector<Msg.HandleInput>,
) : FlowCollector<Input> {
  public override suspend fun emit(value: Input): Unit {
    val mapped = Msg.HandleInput(value)
    // This suspends until the downstream collector has handled the message, so inputs keep their
    // order.
    collector.emit(mapped)
  }
}
