/*
 * Converts ScheduleDto.Weekday to and from a JSON object with a day of week, a start and finish
 * hour and minute, and an enabled flag. All six fields are required and non-null. fromJson
 * collects them into nullable locals as the names arrive in any order, then builds the object
 * after endObject and throws if any field was never set. The four time fields share one Int
 * adapter, and toJson writes every field in a fixed order. No range checks are made, so an hour of
 * 25 or a minute of -1 passes through unchanged.
 */
package com.privovik.commander.data.features.working_hours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.DayOfWeek

class ScheduleDto_WeekdayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleDto.Weekday>() {
    /**
     * Each position here must match a branch in fromJson: index 2 is startMinute, 5 is enabled,
     * and so on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("weekDay", "startHour", "startMinute", "finishHour", "finishMinute", "enabled")

    /**
     * This adapter comes from the Moshi instance, so the text form of the day depends on the
     * adapter it holds for DayOfWeek. Moshi's default enum handling uses constant names such as
     * MONDAY.
     */
    private val dayOfWeekAdapter: JsonAdapter<DayOfWeek> = moshi.adapter(
        DayOfWeek::class.java, emptySet(),
        "weekDay"
    )
    /**
     * This one adapter serves all four time fields, even though startHour is the only field name
     * passed in.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "startHour"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "enabled"
    )

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ScheduleDto.Weekday").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ScheduleDto.Weekday {
        var weekDay: DayOfWeek? = null
        var startHour: Int? = null
        var startMinute: Int? = null
        var finishHour: Int? = null
        var finishMinute: Int? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, so {"weekDay":null} throws before any later
                // field is read.
                0 -> weekDay = dayOfWeekAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekDay", "weekDay", reader)
                1 -> startHour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startHour", "startHour", reader)
                2 -> startMinute =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startMinute", "startMinute", reader)
                3 -> finishHour =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishHour", "finishHour", reader)
                4 -> finishMinute =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishMinute", "finishMinute", reader)
                5 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with every field but enabled is read to the end and then throws a
        // missing-property error for enabled here. No field has a default.
        return ScheduleDto.Weekday(weekDay = weekDay ?: throw Util.missingProperty("weekDay", "weekDay", reader),
                                   startHour = startHour ?: throw Util.missingProperty("startHour", "startHour", reader),
                                   startMinute = startMinute ?: throw Util.missingProperty("startMinute", "startMinute", reader),
                                   finishHour = finishHour ?: throw Util.missingProperty("finishHour", "finishHour", reader),
                                   finishMinute = finishMinute ?: throw Util.missingProperty("finishMinute", "finishMinute", reader),
                                   enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader))
    }

    override fun toJson(writer: JsonWriter, value: ScheduleDto.Weekday?) {
        if (value == null) {
            // Null is refused rather than written, so callers who need a JSON null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weekDay")
        dayOfWeekAdapter.toJson(writer, value.weekDay)
        writer.name("startHour")
        intAdapter.toJson(writer, value.startHour)
        writer.name("startMinute")
        intAdapter.toJson(writer, value.startMinute)
        writer.name("finishHour")
        intAdapter.toJson(writer, value.finishHour)
        writer.name("finishMinute")
        intAdapter.toJson(writer, value.finishMinute)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
