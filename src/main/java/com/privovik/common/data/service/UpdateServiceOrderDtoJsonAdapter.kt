/*
 * Reads and writes UpdateServiceOrderDto as a JSON object with the keys "id" and "order" through
 * Moshi. fromJson walks the object's names, hands each known value to the String or Int adapter
 * and skips unknown keys. It builds the DTO only after the object closes, so a missing key fails
 * there, while an explicit null fails at once. toJson writes both keys in a fixed order and
 * refuses a null value.
 */
package com.privovik.common.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateServiceOrderDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateServiceOrderDto>() {
    /**
     * selectName returns a position in this list, so 0 is "id" and 1 is "order"; reordering it
     * would swap which when branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "order")

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpdateServiceOrderDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): UpdateServiceOrderDto {
        var id: String? = null
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "order", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins, because each read overwrites the local.
        return UpdateServiceOrderDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateServiceOrderDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
