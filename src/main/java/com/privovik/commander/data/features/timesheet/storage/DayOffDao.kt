/*
 * Reads a barber's day-off rows over a date range; writes come from UpsertDao.
 */
package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Dao
import androidx.room.Query
import com.privovik.common.data.storage.UpsertDao
import java.time.LocalDate

/**
 * Stores [DayOffEntity]
 * */
@Dao
abstract class DayOffDao : UpsertDao<DayOffEntity>() {

    /**
     * The range is inclusive at both ends; from after to returns an empty list.
     */
    @Query("SELECT * FROM day_off WHERE barberId = :barberId AND day >= :from AND :to >= day")
    abstract suspend fun getBarbersDayOffs(
        barberId: String,
        from: LocalDate,
        to: LocalDate
    ): List<DayOffEntity>

}
