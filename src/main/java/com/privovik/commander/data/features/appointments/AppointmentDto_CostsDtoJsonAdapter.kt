/*
 * Reads and writes AppointmentDto.CostsDto as a JSON object holding total and four nested objects,
 * handing each nested part to the adapter Moshi returns for its class. fromJson loops over the
 * keys, storing each value and skipping unknown ones, then builds CostsDto once the object ends.
 * toJson emits the five keys in the same order.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentDto_CostsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentDto.CostsDto>() {
  /**
   * This order sets the indexes 0 to 4 that the when branches in fromJson match, so both must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "services", "tips",
      "discounts", "promos")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "total")

  /**
   * Nested adapters are looked up once per instance and reused on every call. Moshi must be able
   * to supply an adapter for each nested type when this adapter is constructed.
   */
  private val servicesAdapter: JsonAdapter<AppointmentDto.CostsDto.Services> =
      moshi.adapter<AppointmentDto.CostsDto.Services>(AppointmentDto.CostsDto.Services::class.java,
      emptySet(), "services")

  private val tipsAdapter: JsonAdapter<AppointmentDto.CostsDto.Tips> =
      moshi.adapter<AppointmentDto.CostsDto.Tips>(AppointmentDto.CostsDto.Tips::class.java,
      emptySet(), "tips")

  private val discountsAdapter: JsonAdapter<AppointmentDto.CostsDto.Discounts> =
      moshi.adapter<AppointmentDto.CostsDto.Discounts>(AppointmentDto.CostsDto.Discounts::class.java,
      emptySet(), "discounts")

  private val promosAdapter: JsonAdapter<AppointmentDto.CostsDto.Promos> =
      moshi.adapter<AppointmentDto.CostsDto.Promos>(AppointmentDto.CostsDto.Promos::class.java,
      emptySet(), "promos")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AppointmentDto.CostsDto").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentDto.CostsDto {
    reader.beginObject()
    var total: Int? = null
    var services: AppointmentDto.CostsDto.Services? = null
    var tips: AppointmentDto.CostsDto.Tips? = null
    var discounts: AppointmentDto.CostsDto.Discounts? = null
    var promos: AppointmentDto.CostsDto.Promos? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // All five properties are required: an explicit null stops parsing here, and for duplicate
        // keys the last value wins.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> services = servicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services",
            "services", reader)
        2 -> tips = tipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tips", "tips",
            reader)
        3 -> discounts = discountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discounts",
            "discounts", reader)
        4 -> promos = promosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promos",
            "promos", reader)
      }
    }
    reader.endObject()
    // A missing key is only detected after endObject, so the whole object is consumed first.
    // missingProperty then reports the first absent property in parameter order; for example, JSON
    // with only total and services fails on tips.
    return AppointmentDto.CostsDto(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        services = services ?: throw Util.missingProperty("services", "services", reader),
        tips = tips ?: throw Util.missingProperty("tips", "tips", reader),
        discounts = discounts ?: throw Util.missingProperty("discounts", "discounts", reader),
        promos = promos ?: throw Util.missingProperty("promos", "promos", reader)
    )
  }

  /**
   * Null input throws instead of writing a JSON null. Each property is written with the same
   * adapter fromJson uses for it, so the output can be read back.
   */
  override fun toJson(writer: JsonWriter, value_: AppointmentDto.CostsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("services")
    servicesAdapter.toJson(writer, value_.services)
    writer.name("tips")
    tipsAdapter.toJson(writer, value_.tips)
    writer.name("discounts")
    discountsAdapter.toJson(writer, value_.discounts)
    writer.name("promos")
    promosAdapter.toJson(writer, value_.promos)
    writer.endObject()
  }
}
