/*
 * Maps each event from the dependencies' fab stream to one Calendar GoToTime message, keeping
 * their order.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.screens.home.calendar.home.FabEvent
import com.privovik.common.time.ShopDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val subscribeToFab: suspend CoroutineScope.(Calendar.Dependencies) -> Flow<Calendar.Msg.GoToTime> = {
    it.fabEventsSource.fabStream.map { fabEvent -> fabEvent.toGoToTime() }
}

private fun FabEvent.toGoToTime() = when (this) {
    // The clock is read per event, so each GoToday targets the moment it is mapped.
    FabEvent.GoToday -> Calendar.Msg.GoToTime(ShopDateTime.now())
}
