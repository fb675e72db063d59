/*
 * Converts UpdateDayOffRequest objects to and from JSON with Moshi, passing each property to an
 * adapter looked up once from the Moshi instance given to the constructor. fromJson matches keys
 * against a fixed options table, whose order sets the index each when branch handles, and collects
 * values into nullable locals. It then builds the request and throws if a required key was absent
 * or held null. toJson writes the same seven keys in that same fixed order. An instance holds only
 * the options table and read-only adapter references.
 */
package com.privovik.commander.data.features.working_hours

import com.privovik.commander.screens.booking_flow.data.Confirmations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateDayOffRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateDayOffRequest>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson depend on this order; inserting or reordering names means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startHour",
        "startMinute", "finishHour", "finishMinute", "description", "updateAllRecurring",
        "confirmations")

    /**
     * One Int adapter serves all four hour and minute properties; the last argument only names the
     * property for Moshi's lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "startHour")

    /**
     * Description is the only property read through a nullable adapter, so it is the only one that
     * may be null or missing without an exception.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "updateAllRecurring")

    private val confirmationsAdapter: JsonAdapter<Confirmations> =
        moshi.adapter(Confirmations::class.java, emptySet(), "confirmations")

    /**
     * 41 is only the builder's starting capacity; the text is
     * GeneratedJsonAdapter(UpdateDayOffRequest).
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("UpdateDayOffRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): UpdateDayOffRequest {
        // Each local starts as null, so after the loop null means the key never appeared; a
        // required key sent with an explicit null has already thrown inside the loop.
        var startHour: Int? = null
        var startMinute: Int? = null
        var finishHour: Int? = null
        var finishMinute: Int? = null
        var description: String? = null
        var updateAllRecurring: Boolean? = null
        var confirmations: Confirmations? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options return -1 and are skipped along with their values; a key that
            // appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    startHour = intAdapter.fromJson(reader)
                    if (startHour == null) {
                        throw Util.unexpectedNull("startHour", "startHour", reader)
                    }
                }
                1 -> {
                    startMinute = intAdapter.fromJson(reader)
                    if (startMinute == null) {
                        throw Util.unexpectedNull("startMinute", "startMinute", reader)
                    }
                }
                2 -> {
                    finishHour = intAdapter.fromJson(reader)
                    if (finishHour == null) {
                        throw Util.unexpectedNull("finishHour", "finishHour", reader)
                    }
                }
                3 -> {
                    finishMinute = intAdapter.fromJson(reader)
                    if (finishMinute == null) {
                        throw Util.unexpectedNull("finishMinute", "finishMinute", reader)
                    }
                }
                // A JSON null and a missing key both leave description null, and it is passed to
                // the constructor unchanged.
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> {
                    updateAllRecurring = booleanAdapter.fromJson(reader)
                    if (updateAllRecurring == null) {
                        throw Util.unexpectedNull("updateAllRecurring", "updateAllRecurring",
                            reader)
                    }
                }
                6 -> {
                    confirmations = confirmationsAdapter.fromJson(reader)
                    if (confirmations == null) {
                        throw Util.unexpectedNull("confirmations", "confirmations", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with startHour 9, startMinute 0, finishHour 18, finishMinute 30,
        // updateAllRecurring true and a confirmations object but no description builds a request
        // with description null; leaving out startHour instead throws missingProperty for
        // startHour.
        return UpdateDayOffRequest(
            startHour = startHour ?: throw Util.missingProperty("startHour", "startHour", reader),
            startMinute = startMinute ?: throw Util.missingProperty("startMinute", "startMinute",
                    reader),
            finishHour = finishHour ?: throw Util.missingProperty("finishHour", "finishHour",
                    reader),
            finishMinute = finishMinute ?: throw Util.missingProperty("finishMinute",
                    "finishMinute", reader),
            description = description, updateAllRecurring = updateAllRecurring ?: throw
                    Util.missingProperty("updateAllRecurring", "updateAllRecurring", reader),
            confirmations = confirmations ?: throw Util.missingProperty("confirmations",
                    "confirmations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateDayOffRequest?) {
        // A null request is rejected here rather than written as JSON null; callers that need null
        // support must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startHour")
        intAdapter.toJson(writer, value_.startHour)
        writer.name("startMinute")
        intAdapter.toJson(writer, value_.startMinute)
        writer.name("finishHour")
        intAdapter.toJson(writer, value_.finishHour)
        writer.name("finishMinute")
        intAdapter.toJson(writer, value_.finishMinute)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("updateAllRecurring")
        booleanAdapter.toJson(writer, value_.updateAllRecurring)
        writer.name("confirmations")
        confirmationsAdapter.toJson(writer, value_.confirmations)
        writer.endObject()
    }
}
