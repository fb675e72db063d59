/*
 * Moshi adapter that reads and writes a GiftCardResponse JSON object. fromJson matches each name
 * against options by index, decodes known values with a shared string or long adapter, and skips
 * any other key. Values are held in nullable locals and checked only after the object closes, so
 * key order does not matter. toJson writes the five fields in the same order as options.
 */
package com.privovik.commander.data.features.gift_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftCardResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GiftCardResponse>() {
    /**
     * Position in this list is the index selectName returns, so it must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "initialBalance",
        "outstandingBalance",
        "code",
        "status",
    )

    /**
     * One string adapter serves id, code and status alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Uses the primitive long type; this one instance decodes both balance fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "initialBalance",
    )

    /**
     * The capacity of 38 equals the length of the returned text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GiftCardResponse").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GiftCardResponse {
        var id: String? = null
        var initialBalance: Long? = null
        var outstandingBalance: Long? = null
        var code: String? = null
        var status: String? = null
        reader.beginObject()
        // selectName returns -1 without consuming an unknown name, which is why the -1 branch
        // skips both the name and its value.
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws rather
            // than being stored.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )
                1 -> initialBalance = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "initialBalance",
                    "initialBalance",
                    reader,
                )
                2 -> outstandingBalance = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "outstandingBalance",
                    "outstandingBalance",
                    reader,
                )
                3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader,
                )
                4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after endObject, naming the field; for example, a row without
        // status fails even when the other four fields are present.
        return GiftCardResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            initialBalance = initialBalance ?: throw Util.missingProperty("initialBalance",
                    "initialBalance", reader),
            outstandingBalance = outstandingBalance ?: throw
            Util.missingProperty("outstandingBalance", "outstandingBalance", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    /**
     * Only non-null values are written; nullable use needs the nullSafe wrapper that the message
     * names.
     */
    override fun toJson(writer: JsonWriter, value_: GiftCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("initialBalance")
        longAdapter.toJson(writer, value_.initialBalance)

        writer.name("outstandingBalance")
        longAdapter.toJson(writer, value_.outstandingBalance)

        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }
}
