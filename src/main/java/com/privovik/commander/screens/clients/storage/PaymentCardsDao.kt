/*
 * Room DAO for card rows. A list insert replaces any row with a matching id, and delete removes
 * the row matching the entity's primary key.
 */
package com.privovik.commander.screens.clients.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface PaymentCardsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentCards(cards: List<PaymentCardEntity>)

    @Delete
    suspend fun deletePaymentCard(card: PaymentCardEntity)

}
