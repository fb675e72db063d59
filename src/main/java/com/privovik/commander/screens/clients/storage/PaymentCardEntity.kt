/*
 * Room row for the payment_cards table, one card per id, linked to its owning client through the
 * client_id column.
 */
package com.privovik.commander.screens.clients.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovik.common.data.payment.cards.PaymentCard

/**
 * No foreign key is declared on client_id, so deleting a client does not remove its card rows. The
 * id alone is the primary key.
 */
@Entity(tableName = "payment_cards")
data class PaymentCardEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "client_id")
    val clientId: String,
    @ColumnInfo(name = "brand")
    val brand: PaymentCard.Brand,
    @ColumnInfo(name = "is_default")
    val isDefault: Boolean,
    @ColumnInfo(name = "last4")
    val last4: String,
    @ColumnInfo(name = "expiration_month")
    val expirationMonth: Int,
    @ColumnInfo(name = "expiration_year")
    val expirationYear: Int
)
