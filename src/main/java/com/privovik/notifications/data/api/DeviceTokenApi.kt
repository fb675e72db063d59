/*
 * Retrofit endpoint that POSTs a device token request, wrapping the outcome in Try.
 */
package com.privovik.notifications.data.api

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceTokenApi {
  @POST("user/device-token")
  suspend fun sendDeviceToken(@Body params: SetDeviceTokenRequest): Try<Unit>
}
