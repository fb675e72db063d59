/*
 * Reads and writes BlockedTimeResponse as a JSON object with seven keys, each mapped to the
 * property of the same name. fromJson gathers values in whatever order the keys appear, skips
 * unknown keys, and constructs the response once the object ends. id, start, end, timezone and
 * isRecurring must be present and non-null, while description and recurrUntil become null when
 * they are absent or null. toJson writes all seven keys in declaration order and refuses a null
 * response.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class BlockedTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BlockedTimeResponse>() {
    /**
     * selectName returns positions in this list, and the when branches 0 to 6 below depend on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start", "end", "timezone",
            "description", "isRecurring", "recurrUntil")
    /**
     * This adapter is shared by id and timezone, since both are required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One adapter serves both start and end.
     */
    private val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java,
            emptySet(), "start")
    /**
     * This is the same String type as stringAdapter, but its null results are accepted as they
     * are, matching the nullable description field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isRecurring")
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "recurrUntil")

    /**
     * The capacity 41 equals the output length: 21 characters for the prefix, 19 for
     * BlockedTimeResponse and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("BlockedTimeResponse").append(')').toString()

    override fun fromJson(reader: JsonReader): BlockedTimeResponse {
        var id: String? = null
        var start: UtcDateTime? = null
        var end: UtcDateTime? = null
        var timezone: String? = null
        var description: String? = null
        // The value is boxed so that null can mean the key was not seen, which is distinct from
        // false.
        var isRecurring: Boolean? = null
        var recurrUntil: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    start = utcDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                            "start", reader)
                }
                2 -> {
                    end = utcDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end",
                            "end", reader)
                }
                3 -> {
                    timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                            "timezone", reader)
                }
                4 -> {
                    // There is no null check here, so an explicit null and an absent key both
                    // leave description null.
                    description = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    isRecurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRecurring",
                            "isRecurring", reader)
                }
                6 -> {
                    // As with description, recurrUntil may be null or missing without failing the
                    // parse.
                    recurrUntil = nullableLocalDateTimeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject so that keys may come in any order; a
        // missing one throws missingProperty naming the property and its JSON key.
        return BlockedTimeResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                description = description,
                isRecurring = isRecurring ?: throw Util.missingProperty("isRecurring",
                        "isRecurring", reader),
                recurrUntil = recurrUntil)
    }

    override fun toJson(writer: JsonWriter, value: BlockedTimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("start")
        utcDateTimeAdapter.toJson(writer, value.start)
        writer.name("end")
        utcDateTimeAdapter.toJson(writer, value.end)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        // A null description is still passed to the adapter, and whether the key is emitted then
        // depends on the writer's null handling.
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("isRecurring")
        booleanAdapter.toJson(writer, value.isRecurring)
        writer.name("recurrUntil")
        nullableLocalDateTimeAdapter.toJson(writer, value.recurrUntil)
        writer.endObject()
    }
}
