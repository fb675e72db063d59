package com.privovik.common.data.payment.cards

import com.privovik.common.data.payment.cards.PaymentCardResponse.Details
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCardResponse(
    val id: String,
    val isDefault: Boolean,
    val details: Details
) {
    @JsonClass(generateAdapter = true)
    data class Details(
        val last4: String,
        @Json(name = "exp_year")
        val expirationYear: Int,
        @Json(name = "exp_month")
        val expirationMonth: Int,
        val brand: Brand
    ) {
        enum class Brand {
            VISA,
            MASTER_CARD,
            MASTER,
            AMEX,
            AMERICAN_EXPRESS,
            DISCOVER,
            UNION_PAY,
            JCB,
            DINERS_CLUB,
            UNKNOWN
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

fun PaymentCardResponse.Details.Brand.toDomain() = when (this) {
    Details.Brand.VISA -> PaymentCard.Brand.VISA
    // Both spellings collapse to one domain brand, while AMEX and AMERICAN_EXPRESS stay separate.
    Details.Brand.MASTER_CARD, Details.Brand.MASTER -> PaymentCard.Brand.MASTER_CARD
    Details.Brand.AMEX -> PaymentCard.Brand.AMEX
    Details.Brand.AMERICAN_EXPRESS -> PaymentCard.Brand.AMERICAN_EXPRESS
    Details.Brand.DISCOVER -> PaymentCard.Brand.DISCOVER
    Details.Brand.UNION_PAY -> PaymentCard.Brand.UNION_PAY
    Details.Brand.JCB -> PaymentCard.Brand.JCB
    Details.Brand.DINERS_CLUB -> PaymentCard.Brand.DINERS_CLUB
    Details.Brand.UNKNOWN -> PaymentCard.Brand.UNKNOWN
}
