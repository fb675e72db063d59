/*
 * Wire wrapper that holds the list of gift card rows under rows.
 */
package com.privovik.commander.data.features.gift_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GiftCardsResponse(
    @Json(name = "rows")
    val rows: List<GiftCardResponse>,
)
