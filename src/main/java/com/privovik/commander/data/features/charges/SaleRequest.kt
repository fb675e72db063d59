/*
 * Defines the JSON body for creating a sale. Moshi generates an adapter for each class, and the
 * @Json names set the wire keys. SaleRequest holds lists of items, discounts, payments and tips
 * plus an optional promo code. Each nested class describes one list entry.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SaleRequest(
    @Json(name = "items") val items: List<SaleItem>,
    @Json(name = "discounts") val discounts: List<Discount>,
    @Json(name = "payments") val payments: List<Payment>,
    @Json(name = "tips") val tips: List<Tip>,
    @Json(name = "promoCode") val promoCode: String?
) {
    /**
     * OrderDataMapper leaves id null for custom charges and amount null for appointments.
     */
    @JsonClass(generateAdapter = true)
    class SaleItem(
        @Json(name = "id") val id: String? = null,
        @Json(name = "type") val type: String,
        @Json(name = "quantity") val quantity: Int,
        @Json(name = "amount") val amount: Int? = null,
        @Json(name = "barberId") val barberId: String,
        @Json(name = "customerId") val customerId: String? = null,
    )

    @JsonClass(generateAdapter = true)
    class Discount(@Json(name = "id") val id: String)

    /**
     * giftCardCode and cardId go on the wire as "code" and "paymentCardId". Cash, reader and
     * third-party payments leave all three optional fields null.
     */
    @JsonClass(generateAdapter = true)
    class Payment(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
        @Json(name = "amount") val amount: Long,
        @Json(name = "code") val giftCardCode: String? = null,
        @Json(name = "paymentToken") val paymentToken: String? = null,
        @Json(name = "paymentCardId") val cardId: String? = null
    )

    @JsonClass(generateAdapter = true)
    class Tip(
        @Json(name = "barberId") val barberId: String,
        @Json(name = "amount") val amount: Long,
        @Json(name = "paymentId") val paymentId: String,
    )
}
