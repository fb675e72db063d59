/*
 * Stores a LocalDate as the epoch millis of its UTC midnight, delegating to
 * LocalDateTimeConverter, and reads back the UTC date of the stored instant.
 */
package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.time.LocalDate

class LocalDateConverter {

    private val localDateTimeConverter = LocalDateTimeConverter()

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): LocalDate? {
        return timestamp?.let { localDateTimeConverter.fromTimestamp(it)?.toLocalDate() }
    }

    @TypeConverter
    fun toTimestamp(localDate: LocalDate?): Long? {
        return localDateTimeConverter.toTimestamp(localDate?.atStartOfDay())
    }
}
