/*
 * Room table holding notification settings per client and notification type, storing both the
 * delivery methods on offer and those the client chose.
 */
package com.privovik.commander.screens.clients.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.privovik.commander.screens.notifications.entity.DeliveryMethod
import com.privovik.commander.screens.notifications.entity.Notification

/**
 * The composite key allows one row for each client and type pair, so writing the same pair again
 * targets the existing row, and deleting a client row removes its notification rows too.
 */
@Entity(
    tableName = "notification",
    primaryKeys = ["client_id", "type"],
    foreignKeys = [
        ForeignKey(
            entity = ClientEntity::class,
            parentColumns = ["id"],
            childColumns = ["client_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ClientNotificationEntity(

    @ColumnInfo(name = "client_id")
    val clientId: String,

    @ColumnInfo(name = "type")
    val type: Notification.Type,

    @ColumnInfo(name = "available_channels")
    val availableDeliveryMethods: Set<DeliveryMethod>,

    @ColumnInfo(name = "client_channels")
    val deliveryMethods: Set<DeliveryMethod>
)
