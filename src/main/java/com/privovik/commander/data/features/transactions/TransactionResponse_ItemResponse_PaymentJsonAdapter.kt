/*
 * Converts a payment JSON object to and from TransactionResponse.ItemResponse.Payment with Moshi.
 * The field adapters are built once from the Moshi instance when the adapter is constructed, and
 * both directions reuse them. fromJson matches each key against the options table by index and
 * stores its value in a local nullable slot, then builds the object once the whole JSON object is
 * read. toJson writes all seven keys in a fixed order. id, type, total, tip and tax are required,
 * while giftCardCode and cardInfo may be null or absent.
 */
package com.privovik.commander.data.features.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionResponse_ItemResponse_PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionResponse.ItemResponse.Payment>() {
    /**
     * The order of names here fixes the indexes that selectName returns, so the branches in
     * fromJson (0 for id through 6 for tax) must change together with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
            "giftCardCode", "cardInfo", "total", "tip", "tax")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val typeAdapter: JsonAdapter<TransactionResponse.ItemResponse.Payment.Type> =
            moshi.adapter(TransactionResponse.ItemResponse.Payment.Type::class.java, emptySet(),
            "type")

    /**
     * Nullable, so a JSON null for giftCardCode is accepted instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "giftCardCode")

    private val nullableCardInfoAdapter: JsonAdapter<TransactionResponse.ItemResponse.Payment.CardInfo?> =
            moshi.adapter(TransactionResponse.ItemResponse.Payment.CardInfo::class.java, emptySet(),
            "cardInfo")

    /**
     * This single primitive adapter reads and writes total, tip and tax.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "total")

    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("TransactionResponse.ItemResponse.Payment")
            append(')') }

    /**
     * Each key is assigned whenever it appears, so a duplicate key keeps its last value. An
     * explicit null on a required key throws at once through unexpectedNull. A missing required
     * key is only detected after the object ends.
     */
    override fun fromJson(reader: JsonReader): TransactionResponse.ItemResponse.Payment {
        reader.beginObject()
        var id: String? = null
        var type: TransactionResponse.ItemResponse.Payment.Type? = null
        var giftCardCode: String? = null
        var cardInfo: TransactionResponse.ItemResponse.Payment.CardInfo? = null
        var total: Long? = null
        var tip: Long? = null
        var tax: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                // No null check here, so an explicit null and an absent key both leave
                // giftCardCode null.
                2 -> giftCardCode = nullableStringAdapter.fromJson(reader)
                // A null or missing cardInfo passes through as null, and any nested object is
                // parsed by the adapter Moshi resolved for CardInfo.
                3 -> cardInfo = nullableCardInfoAdapter.fromJson(reader)
                4 -> {
                    total = longAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }

                5 -> {
                    tip = longAdapter.fromJson(reader)
                    if (tip == null) {
                        throw Util.unexpectedNull("tip", "tip", reader)
                    }
                }

                6 -> {
                    tax = longAdapter.fromJson(reader)
                    if (tax == null) {
                        throw Util.unexpectedNull("tax", "tax", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, or the unread value would be taken as the next key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required-field checks, so an error reports the
        // reader's position after the object.
        reader.endObject()
        // For example, {"id":"a","type":…,"total":500,"tax":0} with no tip key fails here with
        // missingProperty for tip, after id, type and total have passed.
        return TransactionResponse.ItemResponse.Payment(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            giftCardCode = giftCardCode,
            cardInfo = cardInfo,
            total = total ?: throw Util.missingProperty("total", "total", reader),
            tip = tip ?: throw Util.missingProperty("tip", "tip", reader),
            tax = tax ?: throw Util.missingProperty("tax", "tax", reader)
        )
    }

    /**
     * Writing a null payment throws, so callers with nullable values must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TransactionResponse.ItemResponse.Payment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("giftCardCode")
        // The key is always written, and whether a null value appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.giftCardCode)
        writer.name("cardInfo")
        nullableCardInfoAdapter.toJson(writer, value_.cardInfo)
        writer.name("total")
        longAdapter.toJson(writer, value_.total)
        writer.name("tip")
        longAdapter.toJson(writer, value_.tip)
        writer.name("tax")
        longAdapter.toJson(writer, value_.tax)
        writer.endObject()
    }
}
