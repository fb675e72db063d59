/*
 * Room data access for client rows and their notification rows, keyed by barber. The read query
 * runs in a transaction and returns one ClientAggregated per client of that barber. Every write
 * path ends in upsertClients or upsertClient: each maps domain Client objects to rows with
 * toDb(barberId), passes them to the inherited upsert, then inserts the notification rows with
 * REPLACE. refreshBarberClients deletes the old clients by id and then upserts the new ones, all
 * in one transaction.
 */
package com.privovik.commander.screens.clients.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.data.storage.UpsertDao

@Dao
abstract class ClientsDao : UpsertDao<ClientEntity>() {

    @Transaction
    @Query("SELECT * FROM clients WHERE clients.barberId = :barberId")
    abstract suspend fun getBarberClients(barberId: String): List<ClientAggregated>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertClientsNotifications(notifications: List<ClientNotificationEntity>)

    @Query("DELETE FROM clients WHERE id = :id")
    abstract suspend fun deleteClientById(id: String)

    @Transaction
    open suspend fun refreshBarberClients(oldClients: List<Client>, newClients: List<Client>, barberId: String) {
        // Deletes run first, so a client in both lists is removed and then written again, and a
        // client only in oldClients stays deleted. The transaction keeps readers from seeing the
        // gap.
        oldClients.forEach { deleteClientById(it.id) }
        upsertClients(newClients, barberId)
    }

    @Transaction
    open suspend fun upsertClient(client: Client, barberId: String) {
        upsert(client.toDb(barberId))
        // Notification rows are built from the whole client, not from barberId. An empty
        // notification list gives an empty insert.
        insertClientsNotifications(client.notifications.map { it.toDb(client) })
    }

    @Transaction
    open suspend fun upsertClients(clients: List<Client>, barberId: String) {
        upsert(clients.map { it.toDb(barberId) })
        insertClientsNotifications(clients.flatMap { client -> client.notifications.map { it.toDb(client) } })
    }

}
