/*
 * Converts InstagramAuthUrlResponse to and from a JSON object holding a single required string
 * "url". fromJson throws if "url" is JSON null while reading, and throws after the object ends if
 * the key never appeared. A repeated "url" keeps its last value. toJson writes only that key.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstagramAuthUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstagramAuthUrlResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("InstagramAuthUrlResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InstagramAuthUrlResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "url" and -1 for any other name, which is skipped with its
            // value; for example, {"url":"x","extra":1} yields url x.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so {} fails here rather than inside the loop.
        return InstagramAuthUrlResponse(url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: InstagramAuthUrlResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
