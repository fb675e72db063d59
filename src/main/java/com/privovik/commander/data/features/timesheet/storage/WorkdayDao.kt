package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Dao
import androidx.room.Query
import com.privovik.common.data.storage.UpsertDao
import java.time.LocalDate

/**
 * Stores [WorkdayEntity]
 * */
@Dao
abstract class WorkdayDao : UpsertDao<WorkdayEntity>() {

    /**
     * Returns all workdays between [from] and [to]
     * */
    @Query("SELECT * FROM workday WHERE barberId = :barberId AND day >= :from AND :to >= day")
    abstract suspend fun getBarberWorkdays(
        barberId: String,
        from: LocalDate,
        to: LocalDate
    ): List<WorkdayEntity>

}
