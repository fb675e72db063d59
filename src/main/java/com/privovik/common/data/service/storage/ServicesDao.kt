/*
 * Reads and writes one barber's services, together with their taxes, through Room.
 */
package com.privovik.common.data.service.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.privovik.common.data.service.Service
import com.privovik.common.data.storage.UpsertDao

@Dao
public abstract class ServicesDao : UpsertDao<ServiceEntity>(), ServicesTaxesDao {
    @Query("SELECT * FROM services WHERE barberId = :barberId")
    public abstract suspend fun getBarberServices(barberId: String): List<ServiceEntityAggregated>

    /**
     * Both writes run in one transaction, so services and taxes commit or roll back together. Each
     * tax row gets its own service's id so that the relation can load it back.
     */
    @Transaction
    public open suspend fun upsertServices(services: List<Service>, barberId: String) {
        upsert(services.map { it.toDbEntity(barberId = barberId) })
        insertTaxes(taxes = services.flatMap { service ->
            service.taxes.map { tax -> tax.toDbEntity(serviceId = service.id) }
        })
    }
}
