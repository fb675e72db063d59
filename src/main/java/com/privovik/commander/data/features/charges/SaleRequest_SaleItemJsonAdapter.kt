/*
 * Converts SaleRequest.SaleItem to and from a six-key JSON object with Moshi. fromJson makes one
 * pass over the object, matches each key by its index in options and hands the value to an adapter
 * for its type. Meanwhile a bit mask records which of the optional keys id, amount and customerId
 * appeared. After the object closes, the required keys are checked, and the item is built either
 * with the plain constructor or with a mask-taking constructor found by reflection and cached in
 * constructorRef. toJson names all six keys in a fixed order.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SaleRequest_SaleItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaleRequest.SaleItem>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "quantity",
            "amount", "barberId", "customerId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Used for type and barberId; if it returns null for a JSON null, the callers turn that into
     * an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Primitive int adapter, so quantity must be a JSON number and a null makes fromJson throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "quantity")

    /**
     * Boxed Int, so amount may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "amount")

    @Volatile
    private var constructorRef: Constructor<SaleRequest.SaleItem>? = null

    /**
     * The capacity of 42 is the exact length: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SaleRequest.SaleItem").append(')')
    }

    override fun fromJson(reader: JsonReader): SaleRequest.SaleItem {
        var id: String? = null
        var type: String? = null
        var quantity: Int? = null
        var amount: Int? = null
        var barberId: String? = null
        var customerId: String? = null
        // All bits start set, and reading an optional key clears its bit: bit 0 for id, bit 3 for
        // amount and bit 5 for customerId.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on instead of the default.
                    mask0 = mask0 and (1.inv())
                }
                // type is required and non-null: a JSON null throws here, while a missing key is
                // caught only after the loop.
                1 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> quantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                3 -> {
                    amount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> barberId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("barberId", "barberId", reader)
                5 -> {
                    customerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With bits 1, 8 and 32 all cleared, mask0 is -1 - 1 - 8 - 32 = -42, so this branch runs
        // only when id, amount and customerId all appeared; if only customerId is missing, mask0
        // is -10 and the else branch runs.
        if (mask0 == -42) {
            @Suppress("UNCHECKED_CAST")
            return SaleRequest.SaleItem(
                    id = id,
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    quantity = quantity ?: throw Util.missingProperty("quantity", "quantity",
                            reader),
                    amount = amount,
                    barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
                    customerId = customerId
            )
        } else {
            // The trailing int and marker parameters make this the Kotlin default-arguments
            // constructor, and reflection runs only while the cache is empty.
            val localConstructor: Constructor<SaleRequest.SaleItem> = this.constructorRef ?:
                    SaleRequest.SaleItem::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Bits still set in mask0 tell this constructor which parameters take their defaults,
            // and the final null fills the marker parameter.
            return localConstructor.newInstance(
                    id,
                    type ?: throw Util.missingProperty("type", "type", reader),
                    quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                    amount,
                    barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
                    customerId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SaleRequest.SaleItem?) {
        // A null item cannot be written, so callers must wrap the adapter with nullSafe() for
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is named; whether a null id, amount or customerId is written or dropped
        // together with its name depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("amount")
        nullableIntAdapter.toJson(writer, value_.amount)
        writer.name("barberId")
        stringAdapter.toJson(writer, value_.barberId)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.endObject()
    }
}
