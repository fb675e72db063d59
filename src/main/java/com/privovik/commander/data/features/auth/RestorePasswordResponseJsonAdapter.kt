/*
 * Reads and writes RestorePasswordResponse as a JSON object whose only known key, ok, maps to the
 * status property; other keys are skipped on read. The nullable return type of fromJson never
 * yields null here, since any failure throws instead.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestorePasswordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RestorePasswordResponse>() {

    private val options = JsonReader.Options.of("ok")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): RestorePasswordResponse? {
        var status: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the Kotlin property and the JSON key, so a null ok reports both
                // status and ok. A missing key throws after endObject.
                0 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "ok", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RestorePasswordResponse(
            status = status ?: throw Util.missingProperty("status", "ok", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RestorePasswordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        // Only the ok key is written, so unknown keys skipped during reading are not preserved.
        booleanAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RestorePasswordResponse)"
}
