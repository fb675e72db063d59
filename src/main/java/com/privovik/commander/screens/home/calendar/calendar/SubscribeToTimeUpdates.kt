package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.time.ShopDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the current shop time once a minute, starting after the first minute.
private val subscribeToTimeUpdates: suspend CoroutineScope.(Calendar.Dependencies) -> Flow<Calendar.Msg.ChangeCurrentTime> = {
    flow {
        delay(60_000L)

        // Never ends by itself; it stops only when the collector is cancelled, at delay or emit.
        while (true) {
            emit(Calendar.Msg.ChangeCurrentTime(ShopDateTime.now()))

            delay(60_000L)
        }
    }
}
