/*
 * Turns the current barber manager's update stream into BarberUpdated messages for this screen.
 * Each value from currentBarberUpdates is wrapped once, in arrival order.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Deps
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Msg.BarberUpdated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private typealias SubscribeToBarberUpdatesEffect = suspend (scope: CoroutineScope, deps: Deps) -> BarberUpdatedFlow
private typealias BarberUpdatedFlow = Flow<BarberUpdated>

private class SubscribeToBarberUpdates : SubscribeToBarberUpdatesEffect {
    override suspend fun invoke(
        scope: CoroutineScope,
        deps: Deps,
    ): BarberUpdatedFlow {
        val currentBarberUpdates = deps.currentBarberManager.currentBarberUpdates
        // map only wraps the stream. No value is read until the caller collects the returned flow,
        // and each collection subscribes to currentBarberUpdates again.
        return currentBarberUpdates
            .map { BarberUpdated(it) }
    }
}
