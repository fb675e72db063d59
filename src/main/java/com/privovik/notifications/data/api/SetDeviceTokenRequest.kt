/*
 * Request body with a device token and a device type, serialized by Moshi under matching JSON
 * keys.
 */
package com.privovik.notifications.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDeviceTokenRequest(
  @Json(name = "deviceToken")
  val deviceToken: String,
  @Json(name = "deviceType")
  val deviceType: String
)
