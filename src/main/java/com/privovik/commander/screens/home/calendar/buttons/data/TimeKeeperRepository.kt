/*
 * Calls TimeKeeperApi with the barber's id and maps each successful response inside Try into a
 * TimeTrack.
 */
package com.privovik.commander.screens.home.calendar.buttons.data

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.calendar.buttons.data.api.TimeKeeperApi
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.map
import javax.inject.Inject

class TimeKeeperRepository @Inject constructor(
    private val api: TimeKeeperApi
) {

    /**
     * A null payload stays null, so the result is a Try of a nullable TimeTrack.
     */
    suspend fun getActiveTimeTrack(barber: UserBarber) = api.getActiveTimeTrack(barber.id).map {
        it?.let {
            TimeTrack(startedAt = it.startedAt)
        }
    }

    suspend fun toggleTimeTrack(barber: UserBarber) = api.toggleTimeTrack(barberId = barber.id).map {
        TimeTrack(startedAt = it.startedAt)
    }
}
