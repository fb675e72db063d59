/*
 * Carries a card's isDefault flag alone, under the JSON key of the same name.
 */
package com.privovik.commander.screens.clients.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentCardUpdateRequest(
  @Json(name = "isDefault") val isDefault: Boolean
)
