/*
 * Stores a LocalTime as seconds since midnight in an Int, so 13:30 becomes 48600; nanoseconds are
 * dropped.
 */
package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.time.LocalTime

class LocalTimeConverter {

    @TypeConverter
    fun fromTimestamp(timestamp: Int?): LocalTime? {
        return timestamp?.let { LocalTime.ofSecondOfDay(it.toLong()) }
    }

    @TypeConverter
    fun toTimestamp(localTime: LocalTime?): Int? {
        return localTime?.toSecondOfDay()
    }
}
