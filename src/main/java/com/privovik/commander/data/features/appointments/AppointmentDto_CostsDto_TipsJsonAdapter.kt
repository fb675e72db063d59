/*
 * Reads and writes the tips part of appointment costs as JSON through Moshi. It has a single
 * required integer, "amount". Keys other than "amount" are skipped on read.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentDto_CostsDto_TipsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppointmentDto.CostsDto.Tips>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"AppointmentDto.CostsDto.Tips"})"

  public override fun fromJson(reader: JsonReader): AppointmentDto.CostsDto.Tips {
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for amount throws immediately, separately from the
        // missing-property check that runs after the loop.
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppointmentDto.CostsDto.Tips(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppointmentDto.CostsDto.Tips?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    // A Tips with amount 5 is written as {"amount":5}. A null value_ is rejected, not written as
    // JSON null.
    writer.endObject()
  }
}
