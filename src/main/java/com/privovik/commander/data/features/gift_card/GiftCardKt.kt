/*
 * Maps one decoded gift card row to the domain model, pairing both raw balance numbers with the
 * currency the caller passes in.
 */
@file:JvmName("GiftCardKt")

package com.privovik.commander.data.features.gift_card

import com.privovik.common.Money

import java.util.Currency

fun GiftCardResponse.toDomain(currency: Currency): GiftCard {
    return GiftCard(
        id = this.id,
        initialBalance = Money(currency, this.initialBalance),
        outstandingBalance = Money(currency, this.outstandingBalance),
        code = this.code,
        status = this.status,
    )
}
