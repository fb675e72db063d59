/*
 * Converts BarberDto to and from a JSON object with one shared String adapter. fromJson matches
 * keys by index, skips unknown keys with their values, and then requires all three fields. toJson
 * writes id, firstName and lastName in that order.
 */
package com.privovik.commander.data.features.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BarberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BarberDto>() {
    /**
     * Indices 0, 1 and 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(").append("BarberDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): BarberDto {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
         reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit JSON null, for example "firstName": null, fails here rather than
                    // leaving the field unset.
                    0 -> id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    1 -> firstName = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("firstName", "firstName", this)
                    2 -> lastName = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("lastName", "lastName", this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // Checked only after endObject, so a missing key is reported once the whole object has
        // been read.
        return BarberDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BarberDto?) {
        // Null items must go through nullSafe instead of reaching this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("firstName")
            stringAdapter.toJson(this, value_.firstName)
            name("lastName")
            stringAdapter.toJson(this, value_.lastName)
            endObject()
        }
    }
}
