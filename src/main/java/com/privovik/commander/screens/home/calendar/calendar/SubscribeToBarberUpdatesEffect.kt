/*
 * Turns the current barber manager's stream of barber updates into calendar messages, one
 * BarberUpdated per value.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.screens.home.calendar.calendar.Calendar.Dependencies
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg
import kotlinx.coroutines.flow.map

private class SubscribeToBarberUpdatesEffect {
    /**
     * Nothing is collected here; the mapped flow is returned and only runs once collected.
     */
    suspend operator fun invoke(dependencies: Dependencies) = dependencies.currentBarberManager.currentBarberUpdates.map {
        Msg.BarberUpdated(it)
    }
}
