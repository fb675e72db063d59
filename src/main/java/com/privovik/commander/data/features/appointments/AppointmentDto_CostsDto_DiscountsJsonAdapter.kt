/*
 * Converts the discounts part of an appointment's costs between JSON and its Kotlin object using
 * Moshi's streaming reader and writer. The object holds one required integer, "total". Reading
 * fails on a missing or null total and ignores any other key. Writing emits exactly one key.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentDto_CostsDto_DiscountsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppointmentDto.CostsDto.Discounts>() {
  /**
   * selectName returns 0 for "total" and -1 for any other name, and -1 falls to the else branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"AppointmentDto.CostsDto.Discounts"})"

  public override fun fromJson(reader: JsonReader): AppointmentDto.CostsDto.Discounts {
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so an object with no "total" key throws a missing-property
    // error. If the key repeats, the last value wins.
    return AppointmentDto.CostsDto.Discounts(
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppointmentDto.CostsDto.Discounts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
