/*
 * Treats a LocalDateTime as UTC wall time, storing epoch milliseconds at offset zero and
 * rebuilding in UTC, so 60000 reads back as 00:01.
 */
package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

class LocalDateTimeConverter {

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): LocalDateTime? {
        return timestamp?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), UTC) }
    }

    @TypeConverter
    fun toTimestamp(localDateTime: LocalDateTime?): Long? {
        return localDateTime?.toInstant(ZoneOffset.UTC)?.toEpochMilli()
    }
}
