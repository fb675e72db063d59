/*
 * Converts ScheduleDto to and from a JSON object with the names id, startDate, endDate and
 * workdays, handing each value to an adapter taken from the supplied Moshi instance. fromJson
 * reads the object's names once, in any order, and keeps each matched value in a local. It builds
 * the DTO only after endObject. startDate and workdays must be present and non-null, while id and
 * endDate may be missing or null. toJson always writes the four names in one fixed order.
 */
package com.privovik.commander.data.features.working_hours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.time.LocalDate

class ScheduleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleDto>() {
    /**
     * The order of these names sets the indices that selectName returns: 0 is id, 1 startDate, 2
     * endDate and 3 workdays. Reordering them means changing the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "startDate", "endDate", "workdays")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(
        LocalDate::class.java, emptySet(),
        "startDate"
    )
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(
        LocalDate::class.java, emptySet(),
        "endDate"
    )
    /**
     * The parameterized List type makes Moshi convert each element with whatever adapter it holds
     * for ScheduleDto.Weekday.
     */
    private val listOfWeekdayAdapter: JsonAdapter<List<ScheduleDto.Weekday>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleDto.Weekday::class.java), emptySet(), "workdays")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ScheduleDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduleDto {
        var id: String? = null
        var startDate: LocalDate? = null
        var endDate: LocalDate? = null
        var workdays: List<ScheduleDto.Weekday>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options without consuming it, so the
            // unknown branch must call skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null throws here straight away, naming the reader's path. A
                // repeated key just overwrites the earlier value.
                1 -> startDate = localDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                2 -> endDate = nullableLocalDateAdapter.fromJson(reader)
                3 -> workdays = listOfWeekdayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("workdays", "workdays", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object is read, so a missing startDate or
        // workdays raises a missing-property error instead of the unexpected-null one.
        return ScheduleDto(id, startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                           endDate, workdays ?: throw Util.missingProperty("workdays", "workdays", reader))
    }

    override fun toJson(writer: JsonWriter, value: ScheduleDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("startDate")
        localDateAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        nullableLocalDateAdapter.toJson(writer, value.endDate)
        writer.name("workdays")
        listOfWeekdayAdapter.toJson(writer, value.workdays)
        writer.endObject()
    }
}
