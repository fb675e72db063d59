/*
 * Maps a tip option between JSON and SaleResponse.AvailableTip, with an Int percentage and a Long
 * amount, both required. The reader accepts the keys in any order, ignores unknown ones, rejects
 * explicit nulls, and reports absent keys only after the object is closed. The writer emits both
 * keys in a fixed order.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SaleResponse_AvailableTipJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaleResponse.AvailableTip>() {
  private val options: JsonReader.Options = JsonReader.Options.of("percentage", "amount")

  /**
   * Moshi's Int adapter makes reading fail on a number that does not fit in an Int or is not
   * whole, so percentage must be an integer.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "percentage")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "amount")

  /**
   * 47 is the exact length of "GeneratedJsonAdapter(SaleResponse.AvailableTip)".
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SaleResponse.AvailableTip").append(')') }

  public override fun fromJson(reader: JsonReader): SaleResponse.AvailableTip {
    var percentage: Int? = null
    var amount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; a null value throws right away.
        0 -> percentage = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("percentage", "percentage", reader)
        1 -> amount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amount", "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name and its value are skipped together so the loop stays on key
          // boundaries.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"percentage":10} with no amount fails here with missingProperty.
    return SaleResponse.AvailableTip(
        percentage = percentage ?: throw Util.missingProperty("percentage", "percentage", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  /**
   * A null value throws; use nullSafe() for nullable use.
   */
  public override fun toJson(writer: JsonWriter, value_: SaleResponse.AvailableTip?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percentage")
    intAdapter.toJson(writer, value_.percentage)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
