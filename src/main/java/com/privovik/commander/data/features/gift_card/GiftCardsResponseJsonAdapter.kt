/*
 * Moshi adapter for the rows wrapper that hands the list to a List<GiftCardResponse> adapter
 * obtained from Moshi. fromJson keeps only the rows key and skips any other. It requires rows to
 * be present and non-null. toJson writes just that one key.
 */
package com.privovik.commander.data.features.gift_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftCardsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GiftCardsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rows")

    /**
     * The parameterized List type lets Moshi supply the element handling, so each row is decoded
     * by whatever adapter Moshi has for GiftCardResponse.
     */
    private val listOfGiftCardResponseAdapter: JsonAdapter<List<GiftCardResponse>> =
            moshi.adapter(
        Types.newParameterizedType(List::class.java, GiftCardResponse::class.java),
        emptySet(),
        "rows",
    )

    /**
     * The capacity of 39 matches the length of the returned text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GiftCardsResponse").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GiftCardsResponse {
        var rows: List<GiftCardResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted here; the repository, not this adapter, turns zero
                // rows into a failure.
                0 -> rows = listOfGiftCardResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows",
                    "rows", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the rows key never appeared, the adapter throws here rather than returning an empty
        // list.
        return GiftCardsResponse(
            rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        listOfGiftCardResponseAdapter.toJson(writer, value_.rows)

        writer.endObject()
    }
}
