/*
 * Converts KeyedErrorMessage to and from a JSON object that has a nullable "key" string and a
 * required "message" string. fromJson matches each name against a fixed options table, skips any
 * name it doesn't know along with its value, and builds the result only after the object closes.
 * toJson always writes both fields in the same order, and writes an explicit null when the key is
 * null.
 */
package com.privovik.common.trymonad.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KeyedErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<KeyedErrorMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "key"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "KeyedErrorMessage" + ')'
    }

    override fun fromJson(reader: JsonReader): KeyedErrorMessage {
        reader.beginObject()
        var key: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, so 0 means "key", 1 means
            // "message", and -1 means any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = nullableStringAdapter.fromJson(reader)

                // An explicit JSON null for "message" fails here as unexpectedNull, while a
                // missing "message" only fails after endObject as missingProperty; for example,
                // {"key":"a","extra":1} skips "extra" and then throws missingProperty.
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util
                        .unexpectedNull(
                            "message",
                            "message", reader
                        )

            }
        }
        reader.endObject()
        return KeyedErrorMessage(
            key,
            message ?: throw Util.missingProperty(
                "message", "message",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyedErrorMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
