/*
 * Room query result that joins one clients row with its child rows, matched on client_id.
 */
package com.privovik.commander.screens.clients.storage

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Each list is empty when no child row matches.
 */
class ClientAggregated(
    @Embedded
    val client: ClientEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "client_id"
    )
    val paymentCards: List<PaymentCardEntity>,

    @Relation(
        parentColumn = "id",
        entityColumn = "client_id"
    )
    val notifications: List<ClientNotificationEntity>
)
