/*
 * Wraps a collector of calendar messages so that it can receive FAB events, turning each event
 * into a message and passing it on.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.commander.screens.home.calendar.calendar.Calendar.Msg
import com.privovik.commander.screens.home.calendar.home.FabEvent
import com.privovik.common.time.ShopDateTime
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToFabCollector(
    private val collector: FlowCollector<Msg>,
) : FlowCollector<FabEvent> {
    /**
     * GoToday reads the current shop time when each event arrives, not when this collector is
     * built.
     */
    override suspend fun emit(value: FabEvent) {
        // Maps each FAB event to the calendar message it triggers.
        collector.emit(
            when (value) {
                is FabEvent.GoToday -> Msg.GoToTime(dateTime = ShopDateTime.now())
            }
        )
    }
}
