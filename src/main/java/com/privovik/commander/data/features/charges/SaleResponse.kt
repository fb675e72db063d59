/*
 * Describes a sale's response body as Moshi-mapped classes: totals and tax, offered and applied
 * tips, line items with sub-items, adjustments and payments. Each class carries @JsonClass so
 * Moshi builds an adapter for it. Each @Json name gives the JSON key, which for totalCost is
 * "total". A non-null property whose key is missing or null makes parsing fail. availableTips,
 * Item.name, cardInfo, giftCardId and paymentIntentSecret may be null.
 */
package com.privovik.commander.data.features.charges

import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * availableTips maps string keys to lists of tip options; the map itself may be null, but its
 * lists and their options may not.
 */
@JsonClass(generateAdapter = true)
class SaleResponse(
    @Json(name = "id") val id: String,
    @Json(name = "total") val totalCost: Long,
    @Json(name = "taxAmount") val taxAmount: Long,
    @Json(name = "availableTips") val availableTips: Map<String, List<SaleResponse.AvailableTip>>?,
    @Json(name = "items") val items: List<Item>,
    @Json(name = "tips") val tips: List<Tip>,
    @Json(name = "adjustments") val adjustments: List<Adjustment>,
    @Json(name = "payments") val payments: List<Payment>
) {

    /**
     * Pairs a percentage (Int) with an amount (Long).
     */
    @JsonClass(generateAdapter = true)
    class AvailableTip(
        @Json(name = "percentage") val percentage: Int,
        @Json(name = "amount") val amount: Long
    )

    /**
     * An applied tip, linked to a payment through paymentId.
     */
    @JsonClass(generateAdapter = true)
    class Tip(
        @Json(name = "id") val id: String,
        @Json(name = "amount") val amount: Long,
        @Json(name = "paymentId") val paymentId: String
    )

    /**
     * Carries tax, tip, discount and promo amounts and prices with and without taxes; name may be
     * null, but subItems must be present, even if empty.
     */
    @JsonClass(generateAdapter = true)
    class Item(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String?,
        @Json(name = "type") val type: String,
        @Json(name = "taxAmount") val taxAmount: Long,
        @Json(name = "tipAmount") val tipAmount: Long,
        @Json(name = "priceWithTaxes") val priceWithTaxes: Long,
        @Json(name = "priceWithoutTaxes") val priceWithoutTaxes: Long,
        @Json(name = "discountAmount") val discountAmount: Long,
        @Json(name = "promoAmount") val promoAmount: Long,
        @Json(name = "subItems") val subItems: List<SubItem>
    ) {

        /**
         * Here name is required, unlike the nullable name of the enclosing Item.
         */
        @JsonClass(generateAdapter = true)
        class SubItem(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String,
            @Json(name = "quantity") val quantity: Int,
            @Json(name = "priceWithoutTaxes") val priceWithoutTaxes: Long,
            @Json(name = "priceWithTaxes") val priceWithTaxes: Long
        )
    }

    /**
     * type is read with whatever adapter Moshi resolves for Sale.Adjustment.Type.
     */
    @JsonClass(generateAdapter = true)
    class Adjustment(
        @Json(name = "name") val name: String,
        @Json(name = "amount") val amount: Long,
        @Json(name = "type") val type: Sale.Adjustment.Type
    )

    /**
     * cardInfo, giftCardId and paymentIntentSecret are nullable, so a payment may omit any of
     * them, while state is read as Sale.Payment.State.
     */
    @JsonClass(generateAdapter = true)
    class Payment(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
        @Json(name = "amount") val amount: Long,
        @Json(name = "state") val state: Sale.Payment.State,
        @Json(name = "cardInfo") val cardInfo: CardInfo?,
        @Json(name = "giftCardId") val giftCardId: String?,
        @Json(name = "paymentIntentSecret") val paymentIntentSecret: String?
    ) {

        /**
         * brand is read as PaymentCardResponse.Details.Brand, and last4 is a required string.
         */
        @JsonClass(generateAdapter = true)
        class CardInfo(
            @Json(name = "brand") val brand: PaymentCardResponse.Details.Brand,
            @Json(name = "last4") val last4: String
        )
    }
}
