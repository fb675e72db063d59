/*
 * Declares the suspending HTTP GET that fetches one barber's profile report within a shop; the
 * result comes back wrapped in Try.
 */
package com.privovik.commander.screens.home.profile.data.api

import com.privovik.common.trymonad.Try
import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileReportApi {
    @GET("mobile/shops/{shopId}/barber/{barberId}/profile")
    suspend fun getProfileReport(
        @Path("shopId") shopId: String,
        @Path("barberId") barberId: String,
    ): Try<ProfileReportResponse>
}
