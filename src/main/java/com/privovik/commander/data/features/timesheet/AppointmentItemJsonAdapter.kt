/*
 * Converts AppointmentItem to and from a JSON object. fromJson walks the object's keys and matches
 * each against options by index. It hands each value to a String, UtcDateTime or AppointmentDto
 * adapter and keeps it in a nullable local. Only after the object closes does it check that all
 * five fields arrived. toJson writes the same five keys in a fixed order and refuses a null item.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentItemJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentItem>() {
    /**
     * The order of these names fixes the indices 0 to 4 that selectName returns below, so
     * reordering them without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start", "end", "timezone", "appointment")

    /**
     * A single String adapter serves both id and timezone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Shared by start and end.
     */
    private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter<UtcDateTime>(UtcDateTime::class.java, emptySet(), "start")

    private val appointmentDtoAdapter: JsonAdapter<AppointmentDto> = moshi.adapter<AppointmentDto>(AppointmentDto::class.java, emptySet(), "appointment")

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("AppointmentItem").append(')') }
    }

    override fun fromJson(reader: JsonReader): AppointmentItem {
        var id: String? = null
        var start: UtcDateTime? = null
        var end: UtcDateTime? = null
        var timezone: String? = null
        var appointment: AppointmentDto? = null
         reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // A key that is present with a JSON null throws here at once, while a key that
                    // is absent is only caught after the loop.
                    0 -> id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    1 -> start = utcDateTimeAdapter.fromJson(this) ?: throw Util.unexpectedNull("start", "start", this)
                    2 -> end = utcDateTimeAdapter.fromJson(this) ?: throw Util.unexpectedNull("end", "end", this)
                    3 -> timezone = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("timezone", "timezone", this)
                    4 -> appointment = appointmentDtoAdapter.fromJson(this) ?: throw Util.unexpectedNull("appointment", "appointment", this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // Any key never seen leaves its local null, so missingProperty throws. If a key repeats,
        // the later value overwrites the earlier one.
        return AppointmentItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                appointment = appointment ?: throw Util.missingProperty("appointment", "appointment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentItem?) {
        // The parameter is nullable only to match JsonAdapter, and a null item is rejected here
        // rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("start")
            utcDateTimeAdapter.toJson(this, value_.start)
            name("end")
            utcDateTimeAdapter.toJson(this, value_.end)
            name("timezone")
            stringAdapter.toJson(this, value_.timezone)
            name("appointment")
            appointmentDtoAdapter.toJson(this, value_.appointment)
            endObject()
        }
    }
}
