/*
 * Holds a connection token secret, which Moshi reads from the JSON field secret.
 */
package com.privovik.commander.data.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripeConnectionToken(
    @Json(name = "secret") val secret: String
)
