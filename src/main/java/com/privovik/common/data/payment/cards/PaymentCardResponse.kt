package com.privovik.common.data.payment.cards

import com.privovik.common.data.payment.cards.PaymentCardResponse.Details
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter; all three fields are non-null, so a missing key or a null
 * value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PaymentCardResponse(
    @Json(name = "id") val id: String,
    @Json(name = "isDefault") val isDefault: Boolean,
    @Json(name = "details") val details: Details
) {
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "last4") val last4: String,
        @Json(name = "exp_year") val expirationYear: Int,
        @Json(name = "exp_month") val expirationMonth: Int,
        @Json(name = "brand") val brand: Brand
    ) {
        @JsonClass(generateAdapter = false)
        enum class Brand {
            @Json(name = "Visa") VISA,
            @Json(name = "MasterCard") MASTER_CARD,
            @Json(name = "Master") MASTER,
            @Json(name = "Amex") AMEX,
            @Json(name = "American Express") AMERICAN_EXPRESS,
            @Json(name = "Discover") DISCOVER,
            @Json(name = "UnionPay") UNION_PAY,
            @Json(name = "Jcb") JCB,
            @Json(name = "Diners Club") DINERS_CLUB,
            UNKNOWN,
        }
    }
}

internal fun PaymentCardResponse.toDomain() = PaymentCard(
    id = id,
    last4 = details.last4,
    expirationMonth = details.expirationMonth,
    expirationYear = details.expirationYear,
    brand = details.brand.toDomain(),
    isDefault = isDefault,
)

/**
 * The when has no else branch and is used as a value, so it must be exhaustive; adding a response
 * brand fails compilation until it is mapped here.
 */
fun PaymentCardResponse.Details.Brand.toDomain() = when (this) {
    Details.Brand.VISA -> PaymentCard.Brand.VISA
    Details.Brand.MASTER_CARD, Details.Brand.MASTER -> PaymentCard.Brand.MASTER_CARD
    Details.Brand.AMEX -> PaymentCard.Brand.AMEX
    Details.Brand.AMERICAN_EXPRESS -> PaymentCard.Brand.AMERICAN_EXPRESS
    Details.Brand.DISCOVER -> PaymentCard.Brand.DISCOVER
    Details.Brand.UNION_PAY -> PaymentCard.Brand.UNION_PAY
    Details.Brand.JCB -> PaymentCard.Brand.JCB
    Details.Brand.DINERS_CLUB -> PaymentCard.Brand.DINERS_CLUB
    Details.Brand.UNKNOWN -> PaymentCard.Brand.UNKNOWN
}
