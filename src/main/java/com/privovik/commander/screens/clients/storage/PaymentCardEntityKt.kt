@file:JvmName("PaymentCardEntityKt")

package com.privovik.commander.screens.clients.storage

import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.data.payment.cards.PaymentCard

fun PaymentCardEntity.toDomain(): PaymentCard = PaymentCard(
    id = id,
    brand = brand,
    isDefault = isDefault,
    last4 = last4,
    expirationMonth = expirationMonth,
    expirationYear = expirationYear
)

/**
 * Only client.id is read from the client. It becomes the row's clientId.
 */
fun PaymentCard.toDb(client: Client): PaymentCardEntity = PaymentCardEntity(
    id = id,
    clientId = client.id,
    brand = brand,
    isDefault = isDefault,
    last4 = last4,
    expirationMonth = expirationMonth,
    expirationYear = expirationYear
)
