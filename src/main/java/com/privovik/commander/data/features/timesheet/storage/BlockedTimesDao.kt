/*
 * Reads blocked_time rows per barber by time bounds; writes come from UpsertDao.
 */
package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Dao
import androidx.room.Query
import com.privovik.common.data.storage.UpsertDao
import java.time.ZonedDateTime

/**
 * Stores [BlockedTimeEntity]
 * */
@Dao
abstract class BlockedTimesDao : UpsertDao<BlockedTimeEntity>() {

    /**
     * Keeps only spans wholly inside from..to, ends inclusive; spans that straddle either bound
     * are dropped.
     */
    @Query("SELECT * FROM blocked_time WHERE barberId = :barberId AND start >= :from AND :to >= end")
    abstract suspend fun getBarbersBlockedTimes(
        barberId: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
    ): List<BlockedTimeEntity>

    /**
     * Returns one span covering start..end entirely, or null when none does.
     */
    @Query("SELECT * FROM blocked_time WHERE barberId = :barberId AND start <= :start AND :end <= end")
    abstract suspend fun get(
        barberId: String,
        start: ZonedDateTime,
        end: ZonedDateTime,
    ): BlockedTimeEntity?

}
