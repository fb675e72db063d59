/*
 * Retrofit endpoints keyed by barber id: a POST on the time-track path and a GET of the active
 * track.
 */
package com.privovik.commander.screens.home.calendar.buttons.data.api

import com.privovik.common.trymonad.Try
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TimeKeeperApi {

    @POST("barber/{barberId}/time-track")
    suspend fun toggleTimeTrack(@Path("barberId") barberId: String): Try<TimeTrackResponse>

    /**
     * The result type allows a null payload.
     */
    @GET("barber/{barberId}/time-track/active")
    suspend fun getActiveTimeTrack(@Path("barberId") barberId: String): Try<TimeTrackResponse?>
}
