/*
 * Carries a card's number, expiry month and year, CVC and default flag, each bound by @Json to its
 * JSON key.
 */
package com.privovik.commander.screens.clients.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewPaymentCardRequest(
  @Json(name = "number") val number: String,
  @Json(name = "exp_month") val expMonth: Int,
  @Json(name = "exp_year") val expYear: Int,
  @Json(name = "cvc") val cvc: String,
  @Json(name = "isDefault") val isDefault: Boolean,
)
