/*
 * Reads and writes BarberMetricsRequest as a JSON object with four required fields. fromJson
 * matches each name against the options table by index and decodes values through delegate string
 * and string-list adapters. It then builds the request, throwing if any field was null or absent.
 * Unknown keys are skipped instead of failing the parse, and toJson writes the four fields in a
 * fixed order.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BarberMetricsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BarberMetricsRequest>() {
    /**
     * The order here fixes the indices selectName returns: barberId 0, fromDate 1, toDate 2,
     * metrics 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("barberId", "fromDate",
        "toDate", "metrics")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "barberId")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "metrics")

    override fun toString(): String {
        // 42 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters,
        // "BarberMetricsRequest" has 20, and ")" has 1.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("BarberMetricsRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BarberMetricsRequest {
        var barberId: String? = null
        var fromDate: String? = null
        var toDate: String? = null
        var metrics: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws immediately, so a field is never left unset by
                    // a null value.
                    barberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberId",
                            "barberId", reader)
                }
                1 -> {
                    fromDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromDate",
                            "fromDate", reader)
                }
                2 -> {
                    toDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toDate",
                            "toDate", reader)
                }
                3 -> {
                    metrics = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metrics",
                            "metrics", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name never seen leaves its local null, which throws missingProperty here. A name seen
        // twice keeps its last value.
        return BarberMetricsRequest(
            barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
            fromDate = fromDate ?: throw Util.missingProperty("fromDate", "fromDate", reader),
            toDate = toDate ?: throw Util.missingProperty("toDate", "toDate", reader),
            metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BarberMetricsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barberId")
        stringAdapter.toJson(writer, value_.barberId)
        writer.name("fromDate")
        stringAdapter.toJson(writer, value_.fromDate)
        writer.name("toDate")
        stringAdapter.toJson(writer, value_.toDate)
        writer.name("metrics")
        listOfStringAdapter.toJson(writer, value_.metrics)
        writer.endObject()
    }
}
