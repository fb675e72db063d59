/*
 * Converts UpdateSubscriptionCardRequest to and from a JSON object with the keys number,
 * exp_month, exp_year and cvc. fromJson reads the keys in any order through the options table,
 * whose positions drive the when branches, and fills nullable locals. Only after the object closes
 * does it check that all four keys arrived. toJson writes the four keys in a fixed order using the
 * same string and int adapters, and rejects a null value.
 */
package com.privovik.commander.screens.subscription_flow.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateSubscriptionCardRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateSubscriptionCardRequest>() {
    /**
     * The order of these names fixes the indexes 0 to 3 that selectName returns in fromJson, so
     * any reordering must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "number", 
            "exp_month", 
            "exp_year", 
            "cvc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "number")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "expMonth")

    /**
     * The capacity 51 is the exact length of the result: 21 characters for the opening text, 29
     * for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("UpdateSubscriptionCardRequest").append(')') }

    public override fun fromJson(reader: JsonReader): UpdateSubscriptionCardRequest {
        var number: String? = null
        var expMonth: Int? = null
        var expYear: Int? = null
        var cvc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws at once instead of leaving its local
                // unset.
                0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)

                1 -> expMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expMonth",
                        "exp_month", reader)

                2 -> expYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expYear",
                        "exp_year", reader)

                3 -> cvc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvc", "cvc",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and throws missingProperty here,
        // while a repeated key simply keeps its last value.
        return UpdateSubscriptionCardRequest(
                number = number ?: throw Util.missingProperty("number", "number", reader),
                expMonth = expMonth ?: throw Util.missingProperty("expMonth", "exp_month", reader),
                expYear = expYear ?: throw Util.missingProperty("expYear", "exp_year", reader),
                cvc = cvc ?: throw Util.missingProperty("cvc", "cvc", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: UpdateSubscriptionCardRequest?) {
        // A null value cannot be written as an object, so it fails here unless the adapter is
        // wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                    
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("exp_month")
        intAdapter.toJson(writer, value.expMonth)
        writer.name("exp_year")
        intAdapter.toJson(writer, value.expYear)
        writer.name("cvc")
        stringAdapter.toJson(writer, value.cvc)
        writer.endObject()
    }
}
