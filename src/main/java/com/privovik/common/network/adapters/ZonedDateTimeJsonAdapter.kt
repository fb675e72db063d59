/*
 * Converts ZonedDateTime to and from ISO offset strings, keeping the offset but not any region
 * zone ID.
 */
package com.privovik.common.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeJsonAdapter : JsonAdapter<ZonedDateTime>() {
    override fun fromJson(reader: JsonReader): ZonedDateTime? {
        // ISO_OFFSET_DATE_TIME rejects a bracketed region such as [Europe/Paris] after the offset.
        return ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        writer.value(value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
