/*
 * Turns each input from the screen's inputs stream into a HandleInput message, one for one and in
 * the same order.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps
import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Msg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private fun Deps.subscribeToInputs(): Flow<Msg.HandleInput> = inputs.map { input ->
    Msg.HandleInput(
        input
    )
}
