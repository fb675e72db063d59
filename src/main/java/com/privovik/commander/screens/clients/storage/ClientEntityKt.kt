/*
 * Maps the domain Client to and from a clients row; barberId lives only on the row, so toDb takes
 * it as a parameter.
 */
@file:JvmName("ClientEntityKt")

package com.privovik.commander.screens.clients.storage

import com.privovik.commander.screens.clients.data.Client

fun Client.toDb(barberId: String): ClientEntity {
    return ClientEntity(
        id = id,
        name = name,
        barberId = barberId,
        birthDate = birthDate,
        isSquireClient = isSquireClient,
        isPrepaidOnly = isPrepaidOnly,
        email = email,
        phone = phone,
        notes = notes
    )
}

fun ClientEntity.toDomain(): Client {
    return Client(
        id = id,
        name = name,
        isSquireClient = isSquireClient,
        isPrepaidOnly = isPrepaidOnly,
        birthDate = birthDate,
        email = email,
        phone = phone,
        notes = notes
    )
}
