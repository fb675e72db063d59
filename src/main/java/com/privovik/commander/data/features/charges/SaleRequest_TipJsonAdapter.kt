/*
 * Converts SaleRequest.Tip to and from a JSON object with barberId, amount and paymentId. All
 * three keys are required and non-null, so fromJson needs no bit mask. It fills three locals in
 * one pass, skips unknown keys, then calls the constructor, and it throws if any key never
 * appeared. toJson writes the three keys in the same order.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaleRequest_TipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaleRequest.Tip>() {
    /**
     * The when branches in fromJson rely on these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("barberId", "amount",
            "paymentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "barberId")

    /**
     * Primitive long adapter, so amount must be a JSON number and a null throws below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "amount")

    /**
     * 21 + 15 + 1 = 37 characters, the exact length.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SaleRequest.Tip").append(')')
    }

    override fun fromJson(reader: JsonReader): SaleRequest.Tip {
        var barberId: String? = null
        var amount: Long? = null
        var paymentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull at once, while an absent key fails only after
                // endObject.
                0 -> barberId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("barberId", "barberId", reader)
                1 -> amount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                // paymentId shares the string adapter with barberId and is just as strict about
                // null.
                2 -> paymentId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentId", "paymentId", reader)
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"barberId":"b","amount":500} passes the loop but throws missingProperty
        // for paymentId here.
        return SaleRequest.Tip(
                barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                paymentId = paymentId ?: throw Util.missingProperty("paymentId", "paymentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaleRequest.Tip?) {
        // Null tips cannot be written, so callers must use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("barberId")
        stringAdapter.toJson(writer, value_.barberId)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.name("paymentId")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }
}
