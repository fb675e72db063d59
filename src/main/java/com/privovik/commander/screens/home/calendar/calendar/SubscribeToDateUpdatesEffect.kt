/*
 * Converts each date from the dependencies' calendar date update stream into a GoTo message,
 * returning a flow that runs only once collected.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.screens.home.calendar.calendar.Calendar.Dependencies
import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg
import kotlinx.coroutines.flow.map

private class SubscribeToDateUpdatesEffect {
    suspend operator fun invoke(dependencies: Dependencies) = dependencies.calendarDateUpdates.map {
        Msg.GoTo(it)
    }
}
