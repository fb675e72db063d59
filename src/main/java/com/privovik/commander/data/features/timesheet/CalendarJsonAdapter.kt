/*
 * Converts between a JSON object with the keys start, end and timezone and a Calendar. The two
 * timestamps go through one shared UtcDateTime adapter, and the zone name goes through a String
 * adapter, both taken from the Moshi instance. fromJson collects values in nullable locals while
 * walking the keys and builds the Calendar only after the object closes. toJson writes the three
 * keys back in a fixed order.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [Calendar].
 */
class CalendarJsonAdapter(moshi: Moshi) : JsonAdapter<Calendar>() {
    /**
     * Each name's position here is the index selectName returns, so this order must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start",
        "end",
        "timezone"
    )

    /**
     * One adapter serves both start and end, and the field name argument labels it in Moshi's
     * error messages.
     */
    private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(
        UtcDateTime::class.java,
        emptySet(),
        "start"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timezone"
    )

    /**
     * The capacity of 30 is the exact length of the result: 21 characters of prefix, 8 for
     * Calendar and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(30).append("GeneratedJsonAdapter(").append("Calendar").append(')').toString()

    override fun fromJson(reader: JsonReader): Calendar {
        var start: UtcDateTime? = null
        var end: UtcDateTime? = null
        var timeZone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice just overwrites its local, so the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    start = utcDateTimeAdapter.fromJson(reader)

                    // An explicit JSON null fails here at once, while an absent key is caught only
                    // after the loop by missingProperty.
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }

                1 -> {
                    end = utcDateTimeAdapter.fromJson(reader)

                    if (end == null) {
                        throw Util.unexpectedNull("end", "end", reader)
                    }
                }

                2 -> {
                    timeZone = stringAdapter.fromJson(reader)

                    if (timeZone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                    }
                }

                -1 -> {
                    // For a name not in options selectName returns -1 and leaves the name unread,
                    // so both the name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Calendar(
            start ?: throw Util.missingProperty("start", "start", reader),
            end ?: throw Util.missingProperty("end", "end", reader),
            timeZone ?: throw Util.missingProperty("timezone", "timezone", reader)
        )
    }

    /**
     * A null Calendar is rejected; callers that need null output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Calendar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()

            name("start")
            utcDateTimeAdapter.toJson(writer, value_.start)

            name("end")
            utcDateTimeAdapter.toJson(writer, value_.end)

            name("timezone")
            stringAdapter.toJson(writer, value_.timezone)

            endObject()
        }
    }
}
