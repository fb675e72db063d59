/*
 * Maps the promos part of appointment costs to and from JSON with Moshi. Its single integer
 * "total" must be present and non-null when reading. Unknown keys are skipped, so extra server
 * fields do not break parsing.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentDto_CostsDto_PromosJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppointmentDto.CostsDto.Promos>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"AppointmentDto.CostsDto.Promos"})"

  public override fun fromJson(reader: JsonReader): AppointmentDto.CostsDto.Promos {
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        else -> {
          // skipName must come before skipValue: the unmatched name has not been consumed yet, and
          // the value follows it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppointmentDto.CostsDto.Promos(
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppointmentDto.CostsDto.Promos?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    // A Promos with total 3 is written as {"total":3}. A null value_ never reaches this point
    // because of the check above.
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
