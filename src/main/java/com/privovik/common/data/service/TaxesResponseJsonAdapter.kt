/*
 * Reads and writes TaxesResponse through Moshi and hands each row to whatever adapter Moshi
 * resolves for TaxDto. fromJson collects count and rows and fails if either is missing, and toJson
 * emits both keys.
 */
package com.privovik.common.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaxesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "rows")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    /**
     * The parameterized type makes Moshi supply a list adapter whose elements go through the
     * TaxDto adapter, so one bad row makes the whole response fail.
     */
    private val listOfTaxDtoAdapter: JsonAdapter<List<TaxDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TaxDto::class.java),
                    emptySet(), "taxes")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TaxesResponse").append(')') }

    override fun fromJson(reader: JsonReader): TaxesResponse {
        var count: Int? = null
        var taxes: List<TaxDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // count is taken as given and is never checked against the size of rows.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                1 -> taxes = listOfTaxDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "taxes", "rows", reader)
            }
        }
        reader.endObject()
        // Example: {"count":2} with no rows key throws missingProperty for taxes, naming the JSON
        // key rows.
        return TaxesResponse(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                taxes = taxes ?: throw Util.missingProperty("taxes", "rows", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("rows")
        listOfTaxDtoAdapter.toJson(writer, value_.taxes)
        writer.endObject()
    }
}
