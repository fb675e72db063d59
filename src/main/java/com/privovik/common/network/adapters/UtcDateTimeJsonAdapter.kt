/*
 * Wraps ISO offset date-time strings in UtcDateTime and writes values back through its toString.
 */
package com.privovik.common.network.adapters

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class UtcDateTimeJsonAdapter : JsonAdapter<UtcDateTime>() {
    override fun fromJson(reader: JsonReader): UtcDateTime {
        return UtcDateTime(ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }

    override fun toJson(writer: JsonWriter, value: UtcDateTime?) {
        // A null value writes JSON null; otherwise the output is whatever UtcDateTime.toString
        // returns.
        writer.value(value?.toString())
    }
}
