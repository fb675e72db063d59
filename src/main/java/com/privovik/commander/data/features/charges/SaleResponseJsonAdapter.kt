/*
 * Converts a sale response between JSON objects and SaleResponse instances with Moshi, building
 * one child adapter per field type when it is constructed and reusing them on every call. fromJson
 * reads keys in any order into nullable locals, skips unknown keys, and checks required fields
 * only after the whole object is consumed. Only availableTips may be absent or null; every other
 * field must be present and non-null. toJson writes all eight keys in a fixed order, using the
 * same JSON names the reader expects, so "total" round-trips to totalCost.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SaleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaleResponse>() {
  /**
   * Position in this list is the index selectName returns, so the branch numbers in fromJson must
   * follow this order; note the JSON key is "total", not "totalCost".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "total", "taxAmount",
      "availableTips", "items", "tips", "adjustments", "payments")

  /**
   * The trailing name only labels the field in Moshi's error messages, so this one adapter serves
   * any String field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by both total and taxAmount.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "totalCost")

  /**
   * Nullable because the sale field accepts null; each map value is a list of AvailableTip objects
   * keyed by a string.
   */
  private val nullableMapOfStringListOfAvailableTipAdapter:
      JsonAdapter<Map<String, List<SaleResponse.AvailableTip>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, SaleResponse.AvailableTip::class.java)),
      emptySet(), "availableTips")

  private val listOfItemAdapter: JsonAdapter<List<SaleResponse.Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaleResponse.Item::class.java),
      emptySet(), "items")

  private val listOfTipAdapter: JsonAdapter<List<SaleResponse.Tip>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaleResponse.Tip::class.java),
      emptySet(), "tips")

  private val listOfAdjustmentAdapter: JsonAdapter<List<SaleResponse.Adjustment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaleResponse.Adjustment::class.java),
      emptySet(), "adjustments")

  private val listOfPaymentAdapter: JsonAdapter<List<SaleResponse.Payment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaleResponse.Payment::class.java),
      emptySet(), "payments")

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(SaleResponse)": 21 + 12 + 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SaleResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SaleResponse {
    // A null local means the key has not been seen yet, which lets the final check tell a missing
    // key from a present one.
    var id: String? = null
    var totalCost: Long? = null
    var taxAmount: Long? = null
    var availableTips: Map<String, List<SaleResponse.AvailableTip>>? = null
    var items: List<SaleResponse.Item>? = null
    var tips: List<SaleResponse.Tip>? = null
    var adjustments: List<SaleResponse.Adjustment>? = null
    var payments: List<SaleResponse.Payment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, naming both
        // the property and the JSON key; if a key repeats, the last value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
        1 -> totalCost = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalCost", "total", reader)
        2 -> taxAmount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("taxAmount", "taxAmount", reader)
        // No null check here, so an explicit null and an absent key both leave availableTips null.
        3 -> availableTips = nullableMapOfStringListOfAvailableTipAdapter.fromJson(reader)
        4 -> items = listOfItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        5 -> tips = listOfTipAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tips", "tips", reader)
        6 -> adjustments = listOfAdjustmentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adjustments", "adjustments", reader)
        7 -> payments = listOfPaymentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payments", "payments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the next hasNext or selectName would
          // read out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks for absent keys run after endObject, so the whole object is consumed first; for
    // example, {"id":"a","total":5} fails here with missingProperty for taxAmount.
    return SaleResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        totalCost = totalCost ?: throw Util.missingProperty("totalCost", "total", reader),
        taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
        availableTips = availableTips,
        items = items ?: throw Util.missingProperty("items", "items", reader),
        tips = tips ?: throw Util.missingProperty("tips", "tips", reader),
        adjustments = adjustments ?: throw Util.missingProperty("adjustments", "adjustments",
            reader),
        payments = payments ?: throw Util.missingProperty("payments", "payments", reader)
    )
  }

  /**
   * A null value is rejected here; callers that need JSON null must use the nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: SaleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("total")
    longAdapter.toJson(writer, value_.totalCost)
    writer.name("taxAmount")
    longAdapter.toJson(writer, value_.taxAmount)
    writer.name("availableTips")
    // The key is always written; when availableTips is null, whether the pair shows up depends on
    // the writer's null-serialization setting.
    nullableMapOfStringListOfAvailableTipAdapter.toJson(writer, value_.availableTips)
    writer.name("items")
    listOfItemAdapter.toJson(writer, value_.items)
    writer.name("tips")
    listOfTipAdapter.toJson(writer, value_.tips)
    writer.name("adjustments")
    listOfAdjustmentAdapter.toJson(writer, value_.adjustments)
    writer.name("payments")
    listOfPaymentAdapter.toJson(writer, value_.payments)
    writer.endObject()
  }
}
