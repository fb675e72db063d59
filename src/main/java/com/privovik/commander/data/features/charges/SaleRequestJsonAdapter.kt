/*
 * Converts a sale request to and from a JSON object with the keys items, discounts, payments, tips
 * and promoCode. Each list is handed to an element adapter that is obtained from the Moshi
 * instance once, at construction. fromJson accepts the keys in any order and holds each value in a
 * local variable. It builds the SaleRequest only after the closing brace, so required lists are
 * checked once the whole object has been read, while toJson writes the five keys in a fixed order.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SaleRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaleRequest>() {
  /**
   * The position of each key here is the index that fromJson matches on, from 0 for items to 4 for
   * promoCode, so reordering this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "discounts", "payments",
      "tips", "promoCode")

  private val listOfSaleItemAdapter: JsonAdapter<List<SaleRequest.SaleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SaleRequest.SaleItem::class.java), emptySet(), "items")

  private val listOfDiscountAdapter: JsonAdapter<List<SaleRequest.Discount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SaleRequest.Discount::class.java), emptySet(), "discounts")

  private val listOfPaymentAdapter: JsonAdapter<List<SaleRequest.Payment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SaleRequest.Payment::class.java), emptySet(), "payments")

  private val listOfTipAdapter: JsonAdapter<List<SaleRequest.Tip>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaleRequest.Tip::class.java),
      emptySet(), "tips")

  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "promoCode")

  /**
   * Capacity 33 is exactly the length of the text built, so the builder never has to grow.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SaleRequest").append(')') }

  override fun fromJson(reader: JsonReader): SaleRequest {
    var items: List<SaleRequest.SaleItem>? = null
    var discounts: List<SaleRequest.Discount>? = null
    var payments: List<SaleRequest.Payment>? = null
    var tips: List<SaleRequest.Tip>? = null
    var promoCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed, and a repeated
      // key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required list fails here with unexpectedNull, while an
          // absent key fails later with missingProperty.
          items = listOfSaleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
        }
        1 -> {
          discounts = listOfDiscountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("discounts", "discounts", reader)
        }
        2 -> {
          payments = listOfPaymentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payments", "payments", reader)
        }
        3 -> {
          tips = listOfTipAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tips", "tips",
              reader)
        }
        // promoCode is left null both when the key is absent and when its value is JSON null.
        4 -> promoCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so keys not
          // listed in options are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required lists are checked only here, after endObject; for example,
    // {"items":[],"discounts":[],"payments":[]} is read completely and then fails with
    // missingProperty for tips.
    return SaleRequest(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        discounts = discounts ?: throw Util.missingProperty("discounts", "discounts", reader),
        payments = payments ?: throw Util.missingProperty("payments", "payments", reader),
        tips = tips ?: throw Util.missingProperty("tips", "tips", reader),
        promoCode = promoCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaleRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfSaleItemAdapter.toJson(writer, value_.items)
    writer.name("discounts")
    listOfDiscountAdapter.toJson(writer, value_.discounts)
    writer.name("payments")
    listOfPaymentAdapter.toJson(writer, value_.payments)
    writer.name("tips")
    listOfTipAdapter.toJson(writer, value_.tips)
    writer.name("promoCode")
    // promoCode is written even when it is null, and the writer's serializeNulls setting decides
    // whether a null value appears in the output.
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.endObject()
  }
}
