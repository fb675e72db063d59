/*
 * Reads per-barber calendar day rows over a date range; inserts and updates come from UpsertDao.
 */
package com.privovik.commander.data.features.timesheet.storage

import androidx.room.Dao
import androidx.room.Query
import com.privovik.common.data.storage.UpsertDao
import java.time.LocalDate

/**
 * Stores [CalendarDayEntity]
 * */
@Dao
abstract class CalendarDayDao : UpsertDao<CalendarDayEntity>() {

    /**
     * Both bounds are inclusive, so from equal to to yields at most one day.
     */
    @Query("SELECT * FROM calendar_days WHERE barberId = :barberId AND day >= :from AND :to >= day")
    abstract suspend fun getBarbersCalendarDays(
        barberId: String,
        from: LocalDate,
        to: LocalDate
    ): List<CalendarDayEntity>

}
