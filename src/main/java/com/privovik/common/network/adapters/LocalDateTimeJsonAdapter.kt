/*
 * Reads offset date-time strings into LocalDateTime and writes local values back tagged as UTC.
 */
package com.privovik.common.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class LocalDateTimeJsonAdapter : JsonAdapter<LocalDateTime>() {
    override fun fromJson(reader: JsonReader): LocalDateTime {
        // The offset is dropped, not converted, so "10:00+02:00" reads as 10:00.
        return LocalDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        // The local value is taken to be UTC, not the device zone.
        writer.value(
            value!!.atZone(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        )
    }
}
