/*
 * Holds the body sent to validate a promo code; every field is required, and Moshi codegen finds
 * its adapter through the JsonClass annotation.
 */
package com.privovik.commander.data.features.appointments

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ValidatePromoCodeRequest(
  @Json(name = "appointmentId") val appointmentId: String,
  @Json(name = "barberId") val barberId: String,
  @Json(name = "customerId") val customerId: String,
  @Json(name = "shopId") val shopId: String,
  @Json(name = "promoCode") val promoCode: String,
  @Json(name = "serviceCost") val serviceCost: Int,
  @Json(name = "dateTime") val dateTime: UtcDateTime
)
