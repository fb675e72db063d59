/*
 * Moshi adapter for Confirmations as a JSON object with one required string key. Reading matches
 * each name against a prebuilt options table, skips unknown keys, and throws on a null or absent
 * value. Writing rejects a null Confirmations and emits the single key.
 */
package com.privovik.commander.screens.booking_flow.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmationsJsonAdapter(moshi: Moshi) : JsonAdapter<Confirmations>() {
    /**
     * selectName returns 0 for saveOutOfSchedule and -1 for any other key, which picks the branch
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("saveOutOfSchedule")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "saveOutOfSchedule"
        )

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("Confirmations").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Confirmations? {
        reader.beginObject()
        var saveOutOfSchedule: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null, e.g. {"saveOutOfSchedule":null}, throws here rather than being
                // stored.
                0 -> saveOutOfSchedule = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("saveOutOfSchedule", "saveOutOfSchedule", reader)
            }
        }
        reader.endObject()
        // An object without the key, e.g. {}, reaches this point with null and throws a
        // missing-property error.
        return Confirmations(
            saveOutOfSchedule
                ?: throw Util.missingProperty(
                    "saveOutOfSchedule",
                    "saveOutOfSchedule",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Confirmations?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saveOutOfSchedule")
        stringAdapter.toJson(writer, value_.saveOutOfSchedule)
        writer.endObject()
    }
}
