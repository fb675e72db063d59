/*
 * Maps notification rows to domain Notification objects and back; the domain side carries no
 * client id, so writing needs the owning Client.
 */
@file:JvmName("ClientNotificationEntityKt")

package com.privovik.commander.screens.clients.storage

import com.privovik.commander.screens.clients.data.Client
import com.privovik.commander.screens.notifications.entity.Notification

fun ClientNotificationEntity.toDomain(): Notification {
    return Notification(
        type = type,
        availableDeliveryMethods = availableDeliveryMethods,
        deliveryMethods = deliveryMethods
    )
}

/**
 * Only client.id is read from the client, and the row's key becomes that id plus this
 * notification's type.
 */
fun Notification.toDb(client: Client): ClientNotificationEntity {
    return ClientNotificationEntity(
        clientId = client.id,
        type = type,
        availableDeliveryMethods = availableDeliveryMethods,
        deliveryMethods = deliveryMethods
    )
}
