/*
 * Room converters that store a Duration as whole minutes; anything below a minute is dropped, so
 * 90 seconds is stored as 1.
 */
package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.time.Duration

class DurationConverter {
    @TypeConverter
    fun fromMinutes(minutes: Long?): Duration? {
        return if (minutes == null) null else Duration.ofMinutes(minutes)
    }

    @TypeConverter
    fun toMinutes(duration: Duration?): Long? {
        return duration?.toMinutes()
    }
}
