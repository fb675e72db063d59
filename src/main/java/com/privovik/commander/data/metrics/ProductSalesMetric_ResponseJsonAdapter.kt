/*
 * Moshi adapter for ProductSalesMetric.Response, whose two fields both have defaults. fromJson
 * clears one mask bit for each field it reads. If both fields were present, it calls the primary
 * constructor. Otherwise it calls the synthetic defaults constructor with the mask, so Kotlin
 * fills the absent fields with their defaults. That constructor is found once by reflection and
 * cached; toJson always writes both fields.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductSalesMetric_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductSalesMetric.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("grossTotal", "quantity")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "grossTotal")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "quantity")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; a race at
     * worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductSalesMetric.Response>? = null

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ProductSalesMetric.Response").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProductSalesMetric.Response {
        var grossTotal: Long? = 0L
        var quantity: Int? = 0
        // -1 has every bit set. Reading grossTotal clears bit 0 and reading quantity clears bit 1,
        // so with both present the mask is 0xfffffffc.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    grossTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grossTotal",
                            "grossTotal", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                            "quantity", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: input with only grossTotal leaves the mask at 0xfffffffd. The else branch runs,
        // and since quantity's bit is still set, the constructor uses its default of 0.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters were present, so the primary constructor can be used
            ProductSalesMetric.Response(
                grossTotal = grossTotal as Long,
                quantity = quantity as Int,
            )
        } else {
            // The synthetic signature is both fields, then the int mask, then the
            // default-constructor marker.
            val localConstructor: Constructor<ProductSalesMetric.Response> = constructorRef ?: ProductSalesMetric.Response::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Call the synthetic constructor with default arguments
            localConstructor.newInstance(grossTotal, quantity, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductSalesMetric.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grossTotal")
        longAdapter.toJson(writer, value_.grossTotal)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
