/*
 * Reads and writes ServiceSalesMetric.Response as a JSON object with the keys grossTotal and
 * quantity, passing each value through Moshi's primitive long and int adapters. fromJson records
 * which keys appeared in a bit mask. When both keys are present it calls the two-argument
 * constructor directly. Otherwise it calls the Kotlin default-argument constructor through
 * reflection, passing the mask so that missing properties take their declared defaults. toJson
 * always writes both keys in the same order.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceSalesMetric_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceSalesMetric.Response>() {
    /**
     * selectName returns the position in this list, so 0 means grossTotal and 1 means quantity.
     */
    private val options = JsonReader.Options.of("grossTotal", "quantity")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "grossTotal")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "quantity")

    /**
     * The reflective constructor is looked up once and cached here. The field is volatile so other
     * threads see the cached value; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceSalesMetric.Response>? = null
    override fun fromJson(reader: JsonReader): ServiceSalesMetric.Response {
        var grossTotal: Long? = 0L
        var quantity: Int? = 0

        reader.beginObject()
        // The mask starts with all bits set. Reading grossTotal clears bit 0 and reading quantity
        // clears bit 1, so with both keys read the mask becomes -1 and ~1 and ~2, which is -4.
        var index = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra server fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    grossTotal = longAdapter.fromJson(reader)
                    // A JSON null for either non-null field raises an error that names the field
                    // and the reader path.
                    if (grossTotal == null) {
                        throw Util.unexpectedNull("grossTotal", "grossTotal", reader)
                    }
                    index = index and 1.inv()
                }
                1 -> {
                    quantity = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    index = index and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Only -4 means both bits were cleared, that is, every constructor argument came from the
        // JSON.
        return if (index == -4) {
            ServiceSalesMetric.Response(
                    grossTotal!!,
                    quantity!!
            )
        } else {
            // For example, if only grossTotal arrives the mask is -2 and bit 1 is still set. The
            // constructor then ignores the placeholder 0 passed for quantity and uses its default
            // instead.
            val localConstructor: Constructor<ServiceSalesMetric.Response> =
                    this.constructorRef ?: ServiceSalesMetric.Response::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                            .also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets the synthetic constructor
            // apart from the public one.
            localConstructor.newInstance(
                    grossTotal,
                    quantity,
                    index,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceSalesMetric.Response?) {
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

    override fun toString(): String {
        return StringBuilder(49).apply {
            append("GeneratedJsonAdapter(")
            append("ServiceSalesMetric.Response")
            append(')')
        }.toString()
    }
}
