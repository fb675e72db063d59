/*
 * Holds a payment card's number, expiry month, expiry year and CVC as a request body that Moshi
 * maps to snake_case JSON keys.
 */
package com.privovik.commander.screens.subscription_flow.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubscriptionCardRequest(
    @Json(name = "number") val number: String,
    @Json(name = "exp_month") val expMonth: Int,
    @Json(name = "exp_year") val expYear: Int,
    @Json(name = "cvc") val cvc: String
)
