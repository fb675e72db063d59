/*
 * Converts the Payment entry of a sale response between a JSON object and SaleResponse.Payment,
 * handing each field to an adapter fetched once from the Moshi instance at construction. fromJson
 * walks the object's names, matches each by position against options, and keeps every value in a
 * local. It builds the Payment only after the closing brace. As a result, an explicit JSON null
 * for id, type, amount or state fails at once, while an absent one fails only at the end. toJson
 * writes all seven names in a fixed order, and card details go through whatever adapter Moshi
 * resolves for CardInfo.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaleResponse_PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<SaleResponse.Payment>() {
  /**
   * The index of each name here is the case number fromJson matches on, so any reordering or
   * insertion must be mirrored in the when branches; a name not listed makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "amount", "state",
      "cardInfo", "giftCardId", "paymentIntentSecret")

  /**
   * Shared by id and type, both of which must be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "amount")

  private val stateAdapter: JsonAdapter<Sale.Payment.State> =
      moshi.adapter(Sale.Payment.State::class.java, emptySet(), "state")

  private val nullableCardInfoAdapter: JsonAdapter<SaleResponse.Payment.CardInfo?> =
      moshi.adapter(SaleResponse.Payment.CardInfo::class.java, emptySet(), "cardInfo")

  /**
   * Shared by giftCardId and paymentIntentSecret; this one may yield null, so those two fields
   * stay optional.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "giftCardId")

  override fun toString(): String {
  // A capacity of 42 is the exact length of the result: 21 characters for the prefix, 20 for the
  // type name and 1 for the closing parenthesis.
  val stringBuilder: java.lang.StringBuilder = StringBuilder(42)
    .append("GeneratedJsonAdapter(")
    .append("SaleResponse.Payment")
    .append(')')
  return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): SaleResponse.Payment {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var amount: Long? = null
    var state: Sale.Payment.State? = null
    var cardInfo: SaleResponse.Payment.CardInfo? = null
    var giftCardId: String? = null
    var paymentIntentSecret: String? = null
    // If a name appears twice, the later value overwrites the earlier one, so the last occurrence
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit JSON null for a required field fails here, naming the field, rather than later
      // as a missing property.
      0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
      2 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
      3 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
      // Optional fields end up null both when the JSON holds null and when the name is absent.
      4 -> cardInfo = nullableCardInfoAdapter.fromJson(reader)
      5 -> giftCardId = nullableStringAdapter.fromJson(reader)
      6 -> paymentIntentSecret = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Required fields absent from the object throw a missing-property error here, checked in
    // argument order; for example, an object with only id and type fails on amount.
    return SaleResponse.Payment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        cardInfo = cardInfo,
        giftCardId = giftCardId,
        paymentIntentSecret = paymentIntentSecret
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaleResponse.Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    // Optional names are written even when the value is null; whether null shows up in the output
    // is left to the writer and the nullable adapter.
    writer.name("cardInfo")
    nullableCardInfoAdapter.toJson(writer, value_.cardInfo)
    writer.name("giftCardId")
    nullableStringAdapter.toJson(writer, value_.giftCardId)
    writer.name("paymentIntentSecret")
    nullableStringAdapter.toJson(writer, value_.paymentIntentSecret)
    writer.endObject()
  }
}
