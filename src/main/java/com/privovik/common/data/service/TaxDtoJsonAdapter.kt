/*
 * Reads and writes TaxDto as a JSON object through Moshi. The constructor asks the given Moshi
 * once for delegate adapters for strings, floats and booleans. fromJson fills nullable locals key
 * by key and builds the object only after all six have been seen. toJson writes the same six keys
 * in a fixed order.
 */
package com.privovik.common.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TaxDto>() {
    /**
     * The index in this list is what selectName returns, so the branches of the when in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "percentage",
            "addToPrice", "externalOrdersOnly", "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "percentage")

    /**
     * One boolean adapter serves all three boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "shouldAddToPrice")

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("TaxDto").append(')') }

    /**
     * Example:
     * {"id":"a","name":"VAT","percentage":20,"addToPrice":true,"externalOrdersOnly":false} has no
     * enabled key, so the loop ends with isEnabled2 still null and missingProperty is thrown for
     * isEnabled.
     */
    override fun fromJson(reader: JsonReader): TaxDto {
        var id2: String? = null
        var name2: String? = null
        var percentage2: Float? = null
        var shouldAddToPrice2: Boolean? = null
        var useForExternalOrdersOnly2: Boolean? = null
        var isEnabled2: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options yields -1 and is skipped along with its value, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a field throws at once, while an absent key is only
                // caught after the loop when the object is built.
                0 -> id2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> name2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> percentage2 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "percentage", "percentage", reader)
                3 -> shouldAddToPrice2 = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("shouldAddToPrice", "addToPrice", reader)
                4 -> useForExternalOrdersOnly2 = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("useForExternalOrdersOnly",
                                "externalOrdersOnly", reader)
                5 -> isEnabled2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isEnabled", "enabled", reader)
            }
        }
        reader.endObject()
        return TaxDto(
                id = id2 ?: throw Util.missingProperty("id", "id", reader),
                name = name2 ?: throw Util.missingProperty("name", "name", reader),
                percentage = percentage2 ?: throw Util.missingProperty("percentage", "percentage",
                        reader),
                shouldAddToPrice = shouldAddToPrice2 ?: throw Util.missingProperty(
                        "shouldAddToPrice", "addToPrice", reader),
                useForExternalOrdersOnly = useForExternalOrdersOnly2 ?: throw Util.missingProperty(
                        "useForExternalOrdersOnly", "externalOrdersOnly", reader),
                isEnabled = isEnabled2 ?: throw Util.missingProperty("isEnabled", "enabled",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxDto?) {
        // A null value throws here instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options and use the JSON names, not the Kotlin
        // property names, so the output reads back through fromJson.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("percentage")
        floatAdapter.toJson(writer, value_.percentage)
        writer.name("addToPrice")
        booleanAdapter.toJson(writer, value_.shouldAddToPrice)
        writer.name("externalOrdersOnly")
        booleanAdapter.toJson(writer, value_.useForExternalOrdersOnly)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
