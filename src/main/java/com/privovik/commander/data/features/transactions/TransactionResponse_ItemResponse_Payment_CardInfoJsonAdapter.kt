/*
 * Converts the card details of a payment, its brand and last4, to and from JSON with Moshi. Both
 * fields are required. An explicit null throws unexpectedNull during reading, and an absent key
 * throws missingProperty after the object ends. Unknown keys are skipped. The brand is handled by
 * the Moshi adapter for PaymentCardResponse.Details.Brand.
 */
package com.privovik.commander.data.features.transactions

import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionResponse_ItemResponse_Payment_CardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionResponse.ItemResponse.Payment.CardInfo>() {
    /**
     * Index 0 is brand and index 1 is last4, which are the numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "last4")

    private val brandAdapter: JsonAdapter<PaymentCardResponse.Details.Brand> = moshi.adapter(PaymentCardResponse.Details.Brand::class.java, emptySet(), "brand")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "last4")

    override fun toString(): String = buildString(71) {
            append("GeneratedJsonAdapter(").append("TransactionResponse.ItemResponse.Payment.CardInfo")
            append(')') }

    /**
     * Each key overwrites its slot, so with duplicate keys the last one wins. The object is built
     * only after both slots are filled.
     */
    override fun fromJson(reader: JsonReader): TransactionResponse.ItemResponse.Payment.CardInfo {
        reader.beginObject()
        var brand: PaymentCardResponse.Details.Brand? = null
        var last4: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    brand = brandAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }

                1 -> {
                    // last4 stays a string, so any leading zeros in the JSON value are kept.
                    last4 = stringAdapter.fromJson(reader)
                    if (last4 == null) {
                        throw Util.unexpectedNull("last4", "last4", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value must both be skipped to keep the reader on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"brand":…} alone fails here with missingProperty for last4.
        return TransactionResponse.ItemResponse.Payment.CardInfo(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader)
        )
    }

    /**
     * A null CardInfo throws here. The payment adapter reaches this through its nullable cardInfo
     * adapter, and that path needs nullSafe to handle absent cards.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionResponse.ItemResponse.Payment.CardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        brandAdapter.toJson(writer, value_.brand)
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.endObject()
    }
}
