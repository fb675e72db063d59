/*
 * Wire shape of one gift card row; every field is required and both balances arrive as plain Long
 * numbers with no currency.
 */
package com.privovik.commander.data.features.gift_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GiftCardResponse(
    @Json(name = "id")
    val id: String,

    @Json(name = "initialBalance")
    val initialBalance: Long,

    @Json(name = "outstandingBalance")
    val outstandingBalance: Long,

    @Json(name = "code")
    val code: String,

    @Json(name = "status")
    val status: String,
)
