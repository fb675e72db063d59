/*
 * Declares the Retrofit endpoints for barber data. Each suspend call returns a Try, so results
 * arrive wrapped as success or failure instead of as raw bodies. BarberRepository is the caller
 * that maps these results for the rest of the app.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BarbersApi {

  @PUT("barber/{id}")
  suspend fun updateBarber(
    @Path("id") id: String,
    @Body request: BarberEditRequest
  ): Try<Unit>

  /**
   * from and to are path segments taking preformatted strings. BarberRepository passes LocalDate
   * ISO text, and serviceDuration goes into the path as a number.
   */
  @GET("barber/{barberId}/available-time-segments/{from}/{to}/{serviceDuration}")
  suspend fun getBarberTimes(
    @Path("barberId") barberId: String,
    @Path("from") from: String,
    @Path("to") to: String,
    @Path("serviceDuration") serviceDuration: Int,
  ): Try<List<DayResponse>>

  @GET("get-instagram-auth-url/barber/{id}")
  suspend fun getInstagramAuthUrl(
    @Path("id") barberId: String,
  ): Try<InstagramAuthUrlResponse>

  /**
   * Unlike the other barber calls, this one sends the owner and id in the body, not in the path.
   */
  @POST("instagram-deauth")
  suspend fun disconnectInstagram(
    @Body request: DisconnectInstagramRequest,
  ): Try<Unit>

  @POST("barber/{id}/change-phone")
  suspend fun changePhone(
    @Path("id") barberId: String,
    @Body request: ChangePhoneRequest,
  ): Try<Unit>

  @POST("barber/verify-phone")
  suspend fun verifyPhoneCode(
    @Body request: VerifyCodeRequest,
  ): Try<Unit>
}
