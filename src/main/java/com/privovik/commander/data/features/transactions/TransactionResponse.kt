/*
 * Describes the JSON shape of a transaction for Moshi, with generated adapters for each nested
 * class. A transaction holds items, and each item holds an optional customer and its own list of
 * payments. All money fields are raw Long values, which the mapper wraps in Money using a currency
 * it is given.
 */
package com.privovik.commander.data.features.transactions

import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TransactionResponse(
    @Json(name = "id") val id: String,
    @Json(name = "totalCost") val totalCost: Long,
    @Json(name = "time") val time: UtcDateTime,
    @Json(name = "paymentType") val paymentType: String,
    @Json(name = "refundable") val refundable: Boolean?,
    @Json(name = "items") val items: List<ItemResponse>,
) {
    /**
     * The Kotlin names promoAmount and discountAmount read the JSON keys promoAmounts and
     * discountAmounts, and the customer key fills client.
     */
    @JsonClass(generateAdapter = true)
    class ItemResponse(
        @Json(name = "id") val id: String,
        @Json(name = "description") val description: String,
        @Json(name = "cost") val cost: Long,
        @Json(name = "totalCost") val totalCost: Long,
        @Json(name = "tax") val tax: Long,
        @Json(name = "tipAmount") val tipAmount: Long,
        @Json(name = "promoAmounts") val promoAmount: Long,
        @Json(name = "discountAmounts") val discountAmount: Long,
        @Json(name = "refundedAmount") val refundedAmount: Long,
        @Json(name = "maxRefundAmount") val maxRefundAmount: Long,
        @Json(name = "type") val type: Transaction.Item.Type,
        @Json(name = "itemType") val itemType: String,
        @Json(name = "customer") val client: Client?,
        @Json(name = "refundable") val refundable: Boolean,
        @Json(name = "payments") val payments: List<Payment>,
    ) {
        @JsonClass(generateAdapter = true)
        class Client(
            @Json(name = "id") val id: String,
            @Json(name = "firstName") val firstName: String,
            @Json(name = "lastName") val lastName: String?,
        )

        /**
         * Declared as a data class so that the mapper can merge payments of the same type with
         * copy.
         */
        @JsonClass(generateAdapter = true)
        data class Payment(
            @Json(name = "id") val id: String,
            @Json(name = "type") val type: Type,
            @Json(name = "giftCardCode") val giftCardCode: String?,
            @Json(name = "cardInfo") val cardInfo: CardInfo?,
            @Json(name = "total") val total: Long,
            @Json(name = "tip") val tip: Long,
            @Json(name = "tax") val tax: Long,
        ) {
            /**
             * Needed whenever the payment type is card, reader or readerless, because the mapper
             * calls checkNotNull on it for those types.
             */
            @JsonClass(generateAdapter = true)
            class CardInfo(
                @Json(name = "brand") val brand: PaymentCardResponse.Details.Brand,
                @Json(name = "last4") val last4: String,
            )

            /**
             * No adapter is generated for this enum; each constant except UNKNOWN names its JSON
             * string, and the mapper logs and drops payments of type UNKNOWN.
             */
            @JsonClass(generateAdapter = false)
            enum class Type {
                @Json(name = "cash") CASH,
                @Json(name = "card") CARD,
                @Json(name = "gift_card") GIFT_CARD,
                @Json(name = "reader") READER,
                @Json(name = "readerless") READERLESS,
                UNKNOWN,
            }
        }
    }
}
