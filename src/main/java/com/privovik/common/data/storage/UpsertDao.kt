/*
 * Gives Room DAOs an insert-or-update: rows are inserted with conflicts ignored, and only the ones
 * the insert skipped are then updated, all inside one transaction.
 */
package com.privovik.common.data.storage

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Row id Room returns for an insert skipped by the IGNORE conflict strategy.
 */
private const val NO_ENTITIES_RESULT = -1L

abstract class UpsertDao<in T : Any> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(entities: List<T>): List<Long>

    @Update
    abstract suspend fun update(entities: List<T>)

    @Update
    abstract suspend fun update(entity: T)

    @Transaction
    open suspend fun upsert(
        entity: T,
    ) {
        if (insert(entity) == NO_ENTITIES_RESULT) {
            update(entity)
        }
    }

    @Transaction
    open suspend fun upsert(
        entities: List<T>,
    ) {
        val insertResult: List<Long> = insert(entities)

        val entitiesToUpdate = mutableListOf<T>()
        // Insert results line up with the input list by index, so a -1 at index i marks
        // entities[i] as already present.
        insertResult.forEachIndexed { index, result ->
            if (result == NO_ENTITIES_RESULT) {
                entitiesToUpdate += entities[index]
            }
        }

        if (entitiesToUpdate.isEmpty()) {
            return
        }

        update(entitiesToUpdate)
    }
}
