/*
 * Maps the services part of appointment costs to and from JSON with Moshi. Three integer totals
 * are all required: one with taxes, one without, and the tax amount. One shared Int adapter reads
 * and writes each of them. Unknown keys are skipped on read, and writing emits the three keys in a
 * fixed order.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentDto_CostsDto_ServicesJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppointmentDto.CostsDto.Services>() {
  /**
   * Option indexes follow this order: 0 totalWithTaxes, 1 totalWithoutTaxes, 2 totalTaxes. Any
   * reordering here must be mirrored in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalWithTaxes",
      "totalWithoutTaxes", "totalTaxes")

  /**
   * The name passed here is only the first of the three fields; this same adapter decodes and
   * encodes all of them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalWithTaxes")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"AppointmentDto.CostsDto.Services"})"

  public override fun fromJson(reader: JsonReader): AppointmentDto.CostsDto.Services {
    var totalWithTaxes: Int? = null
    var totalWithoutTaxes: Int? = null
    var totalTaxes: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalWithTaxes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalWithTaxes", "totalWithTaxes", reader)
        1 -> totalWithoutTaxes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalWithoutTaxes", "totalWithoutTaxes", reader)
        2 -> totalTaxes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTaxes", "totalTaxes", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each total is checked separately in argument order, so if several are absent, the first one
    // reported is totalWithTaxes. No relation between the three values is checked.
    return AppointmentDto.CostsDto.Services(
        totalWithTaxes = totalWithTaxes ?: throw Util.missingProperty("totalWithTaxes", "totalWithTaxes", reader),
        totalWithoutTaxes = totalWithoutTaxes ?: throw Util.missingProperty("totalWithoutTaxes", "totalWithoutTaxes", reader),
        totalTaxes = totalTaxes ?: throw Util.missingProperty("totalTaxes", "totalTaxes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppointmentDto.CostsDto.Services?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalWithTaxes")
    intAdapter.toJson(writer, value_.totalWithTaxes)
    writer.name("totalWithoutTaxes")
    intAdapter.toJson(writer, value_.totalWithoutTaxes)
    writer.name("totalTaxes")
    intAdapter.toJson(writer, value_.totalTaxes)
    writer.endObject()
  }
}
