@file:JvmName("ClientAggregatedKt")

package com.privovik.commander.screens.clients.storage

import com.privovik.commander.screens.clients.data.Client

fun ClientAggregated.toDomain(): Client {
    // The row's barberId is not carried over to the domain object.
    return Client(
        id = client.id,
        name = client.name,
        isSquireClient = client.isSquireClient,
        isPrepaidOnly = client.isPrepaidOnly,
        birthDate = client.birthDate,
        email = client.email,
        phone = client.phone,
        notes = client.notes,
        paymentCards = paymentCards.map { it.toDomain() },
        notifications = notifications.map { it.toDomain() }
    )
}
