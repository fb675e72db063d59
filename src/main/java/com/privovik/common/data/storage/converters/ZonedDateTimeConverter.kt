/*
 * Stores a ZonedDateTime as its ISO text form, with offset and zone id included, and parses that
 * text back; null passes through.
 */
package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.time.ZonedDateTime

class ZonedDateTimeConverter {

    @TypeConverter
    fun fromTimestamp(dateString: String?): ZonedDateTime? {
        return dateString?.let { ZonedDateTime.parse(it) }
    }

    @TypeConverter
    fun toTimestamp(dateTime: ZonedDateTime?): String? {
        return dateTime?.toString()
    }
}
