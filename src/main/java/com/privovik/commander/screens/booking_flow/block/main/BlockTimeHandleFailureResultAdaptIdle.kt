/*
 * Adapts an effect that needs only the global error manager into the screen's effect shape, whose
 * result is an optional message flow.
 */
package com.privovik.commander.screens.booking_flow.block.main

import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Deps
import com.privovik.commander.screens.booking_flow.block.main.BlockTime.Msg
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Runs the effect against the global error manager and produces no messages.
private suspend fun CoroutineScope.adaptIdle(
    effekt: Effekt<GlobalErrorManager, *>,
    deps: Deps
): Flow<Msg>? {
    // The effect receives the caller's coroutine scope together with the error manager from the
    // dependencies.
    effekt.run(
        this,
        deps.globalErrorManager
    )
    return null
}
