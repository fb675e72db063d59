/*
 * Converts the JSON object for one transaction item to and from TransactionResponse.ItemResponse
 * using Moshi's streaming reader and writer. The field adapters, for strings, longs, the item Type
 * enum, the optional client, booleans and the payment list, are fetched once from the supplied
 * Moshi and shared by both directions. fromJson matches each key against a fixed name table and
 * holds each value in a local nullable. It builds the object only after the whole JSON object is
 * consumed, so all required-key checks happen in one place. toJson writes the same fifteen keys
 * back in the order of that table.
 */
package com.privovik.commander.data.features.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TransactionResponse_ItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionResponse.ItemResponse>() {
    /**
     * The capacity 54 is exactly the length of the resulting text, so the builder never grows;
     * keep the two in step if the type name changes.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("TransactionResponse.ItemResponse").append(')')
    }
    /**
     * The position of each key here is the index selectName returns, so the numbered when branches
     * in fromJson depend on this exact order, and inserting a key means renumbering them. The keys
     * promoAmounts, discountAmounts and customer fill the properties promoAmount, discountAmount
     * and client.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "description", "cost", "totalCost", "tax", "tipAmount", "promoAmounts",
            "discountAmounts", "refundedAmount", "maxRefundAmount", "type", "itemType", "customer",
            "refundable", "payments")
    /**
     * One String adapter serves id, description and itemType; the last argument is only the field
     * name Moshi uses when describing this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * Backed by the primitive long type and shared by all eight Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "cost")
    private val typeAdapter: JsonAdapter<Transaction.Item.Type> =
            moshi.adapter(Transaction.Item.Type::class.java, emptySet(), "type")
    /**
     * Only the client may be null: its branch and its constructor argument skip the null checks
     * applied to every other field.
     */
    private val nullableClientAdapter: JsonAdapter<TransactionResponse.ItemResponse.Client?> =
            moshi.adapter(TransactionResponse.ItemResponse.Client::class.java, emptySet(), "client")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "refundable")
    /**
     * Types.newParameterizedType keeps the Payment element type, which a bare List class would
     * lose to erasure, so Moshi can choose the element adapter.
     */
    private val listOfPaymentAdapter: JsonAdapter<List<TransactionResponse.ItemResponse.Payment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TransactionResponse.ItemResponse.Payment::class.java),
            emptySet(), "payments")

    public override fun fromJson(reader: JsonReader): TransactionResponse.ItemResponse {
        // Every local starts null, so null after the loop means the key never appeared; this is
        // why even the Long and Boolean fields are held as nullables.
        var cost: Long? = null
        var totalCost: Long? = null
        var tax: Long? = null
        var tipAmount: Long? = null
        var promoAmount: Long? = null
        var discountAmount: Long? = null
        var refundedAmount: Long? = null
        var maxRefundAmount: Long? = null
        var refundable: Boolean? = null
        var id: String? = null
        var description: String? = null
        var type: Transaction.Item.Type? = null
        var itemType: String? = null
        var client: TransactionResponse.ItemResponse.Client? = null
        var payments: List<TransactionResponse.ItemResponse.Payment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    // A required field that yields null fails at once with unexpectedNull, naming
                    // both the property and the JSON key; a key that is absent is reported later
                    // as missingProperty.
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    cost = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("cost", "cost", reader)
                }
                3 -> {
                    totalCost = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("totalCost", "totalCost", reader)
                }
                4 -> {
                    tax = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tax", "tax", reader)
                }
                5 -> {
                    tipAmount = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tipAmount", "tipAmount", reader)
                }
                // The plural key promoAmounts fills the singular property promoAmount, and the
                // error carries both spellings; discountAmounts below works the same way.
                6 -> {
                    promoAmount = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("promoAmount", "promoAmounts",
                            reader)
                }
                7 -> {
                    discountAmount = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("discountAmount", "discountAmounts",
                            reader)
                }
                8 -> {
                    refundedAmount = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("refundedAmount", "refundedAmount",
                            reader)
                }
                9 -> {
                    maxRefundAmount = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("maxRefundAmount",
                            "maxRefundAmount", reader)
                }
                10 -> {
                    type = typeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                }
                11 -> {
                    itemType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("itemType", "itemType", reader)
                }
                12 -> {
                    // A null value or an absent customer key both leave client null, and no error
                    // is raised.
                    client = nullableClientAdapter.fromJson(reader)
                }
                13 -> {
                    refundable = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("refundable", "refundable", reader)
                }
                14 -> {
                    payments = listOfPaymentAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("payments", "payments", reader)
                }
            }
        }
        // The required-value checks run only after endObject has closed the object, so one absent
        // key is reported after the whole object has been read.
        reader.endObject()
        // Example: an object carrying every key except tax passes the loop, then throws
        // missingProperty for tax here; client is passed on as read, possibly null.
        return TransactionResponse.ItemResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            totalCost = totalCost ?: throw Util.missingProperty("totalCost", "totalCost", reader),
            tax = tax ?: throw Util.missingProperty("tax", "tax", reader),
            tipAmount = tipAmount ?: throw Util.missingProperty("tipAmount", "tipAmount", reader),
            promoAmount = promoAmount ?: throw Util.missingProperty("promoAmount", "promoAmounts",
                    reader),
            discountAmount = discountAmount ?: throw Util.missingProperty("discountAmount",
                    "discountAmounts", reader),
            refundedAmount = refundedAmount ?: throw Util.missingProperty("refundedAmount",
                    "refundedAmount", reader),
            maxRefundAmount = maxRefundAmount ?: throw Util.missingProperty("maxRefundAmount",
                    "maxRefundAmount", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            itemType = itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
            client = client,
            refundable = refundable ?: throw Util.missingProperty("refundable", "refundable", reader),
            payments = payments ?: throw Util.missingProperty("payments", "payments", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionResponse.ItemResponse?) {
        // Rejecting null here keeps the non-null property reads below valid.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order and spelling as the options table, so fromJson can
        // read back what this method writes.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("cost")
        longAdapter.toJson(writer, value_.cost)
        writer.name("totalCost")
        longAdapter.toJson(writer, value_.totalCost)
        writer.name("tax")
        longAdapter.toJson(writer, value_.tax)
        writer.name("tipAmount")
        longAdapter.toJson(writer, value_.tipAmount)
        writer.name("promoAmounts")
        longAdapter.toJson(writer, value_.promoAmount)
        writer.name("discountAmounts")
        longAdapter.toJson(writer, value_.discountAmount)
        writer.name("refundedAmount")
        longAdapter.toJson(writer, value_.refundedAmount)
        writer.name("maxRefundAmount")
        longAdapter.toJson(writer, value_.maxRefundAmount)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("itemType")
        stringAdapter.toJson(writer, value_.itemType)
        // The client property goes out under the key customer, which matches index 12 of options,
        // so a round trip keeps it.
        writer.name("customer")
        nullableClientAdapter.toJson(writer, value_.client)
        writer.name("refundable")
        booleanAdapter.toJson(writer, value_.refundable)
        writer.name("payments")
        listOfPaymentAdapter.toJson(writer, value_.payments)
        writer.endObject()
    }
}
