/*
 * Reads dates sent either as ISO offset date-times or as plain ISO dates, and writes them as
 * midnight UTC offset date-times.
 */
package com.privovik.common.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {
    override fun fromJson(reader: JsonReader): LocalDate {
        val dateString = reader.nextString()
        // The offset form keeps only its local date part, with no conversion, so an evening time
        // keeps its local date.
        return try {
            // Try offset date time first, then fall back to a plain ISO date
            LocalDate.parse(dateString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } catch (exception: DateTimeParseException) {
            LocalDate.parse(dateString, DateTimeFormatter.ISO_DATE)
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        // Midnight at offset Z is readable again by fromJson's first branch, giving back the same
        // date.
        writer.value(
            value!!.atStartOfDay()
                .atZone(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        )
    }
}
