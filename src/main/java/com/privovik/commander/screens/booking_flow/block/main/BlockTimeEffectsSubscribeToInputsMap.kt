/*
 * Wraps each Input from a source flow in a HandleInput message by collecting that source through a
 * mapping collector.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Input
import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Msg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BlockTimeEffectsSubscribeToInputsMap(
  private val source: Flow<Input>,
) : Flow<Msg.HandleInput> {
  /**
   * Each collect call collects the source again, and the source's completion or errors reach the
   * caller unchanged.
   */
  public override suspend fun collect(collector: FlowCollector<Msg.HandleInput>):
      Unit = source.collect(BlockTimeEffectsSubscribeToInputsMapCollector(collector))
}
