/*
 * Reads and writes DisconnectInstagramRequest as a JSON object with string fields "owner" and
 * "id", using one shared string adapter for both. fromJson loops over the object's names, keeps
 * the last value seen for each known key, and skips any other key along with its value. Both
 * fields are required: an explicit JSON null fails at once, and a missing key fails after the
 * object closes. toJson emits the two keys in a fixed order and rejects a null request.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisconnectInstagramRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DisconnectInstagramRequest>() {
    /**
     * The order here is what selectName returns as an index, so 0 is owner and 1 is id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("owner", "id")

    /**
     * Created with the field name owner, but also used for id, since both values are plain
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "owner")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DisconnectInstagramRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): DisconnectInstagramRequest {
        var owner: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    owner = stringAdapter.fromJson(reader)
                    if (owner == null) {
                        throw Util.unexpectedNull("owner", "owner", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        return DisconnectInstagramRequest(
            owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DisconnectInstagramRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("owner")
        stringAdapter.toJson(writer, value.owner)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
