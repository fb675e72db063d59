/*
 * Reads and writes SearchResultDto as JSON through Moshi, handing each field to a child adapter
 * that is fetched from the Moshi instance once, at construction. fromJson accepts fields in any
 * order and records in a bit mask which of the three defaulted source fields appeared. It then
 * calls either the plain constructor or the Kotlin default-argument constructor, which fills in
 * the absent fields. toJson always writes all five names in a fixed order.
 */
package com.privovik.commander.data.features.search

import com.privovik.commander.data.features.appointments.AppointmentDto
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.data.service.ServiceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultDto>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the branch
   * numbers 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "sourceCustomer",
      "sourceService",
      "sourceAppointment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<SearchResultDto.Type> =
      moshi.adapter(SearchResultDto.Type::class.java, emptySet(), "type")

  private val nullableClientAdapter: JsonAdapter<Client?> =
      moshi.adapter(Client::class.java, emptySet(), "sourceCustomer")

  private val nullableServiceDtoAdapter: JsonAdapter<ServiceDto?> =
      moshi.adapter(ServiceDto::class.java, emptySet(), "sourceService")

  private val nullableAppointmentDtoAdapter: JsonAdapter<AppointmentDto?> =
      moshi.adapter(AppointmentDto::class.java, emptySet(), "sourceAppointment")

  /**
   * The default-argument constructor is looked up by reflection the first time it is needed and
   * then cached. It is volatile so that a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<SearchResultDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SearchResultDto").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResultDto {
    var id: String? = null
    var type: SearchResultDto.Type? = null
    var sourceCustomer: Client? = null
    var sourceService: ServiceDto? = null
    var sourceAppointment: AppointmentDto? = null
    // All bits start set. Bits 2, 3 and 4 stand for sourceCustomer, sourceService and
    // sourceAppointment, and a bit is cleared when its field is read, so a bit that stays set
    // tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id or type is rejected at once, while a missing key is only
          // reported after the whole object has been read.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          sourceCustomer = nullableClientAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 -> {
          sourceService = nullableServiceDtoAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        4 -> {
          sourceAppointment = nullableAppointmentDtoAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is every bit except 2, 3 and 4, meaning all three sources were present. For
    // example, reading only sourceCustomer gives -1 and -5 = 0xfffffffb, which differs, so the
    // reflective path below supplies the null defaults for the other two.
    if (mask0 == 0xffffffe3.toInt()) {
      return SearchResultDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          sourceCustomer = sourceCustomer,
          sourceService = sourceService,
          sourceAppointment = sourceAppointment
      )
    }

    var localConstructor: Constructor<SearchResultDto>? = this.constructorRef
    if (localConstructor == null) {
      localConstructor =
          SearchResultDto::class.java.getDeclaredConstructor(String::class.java,
          SearchResultDto.Type::class.java, Client::class.java, ServiceDto::class.java,
          AppointmentDto::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The mask tells this constructor which parameters to replace with defaults, and the trailing
    // null fills its marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        sourceCustomer,
        sourceService,
        sourceAppointment,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("sourceCustomer")
    nullableClientAdapter.toJson(writer, value_.sourceCustomer)
    writer.name("sourceService")
    nullableServiceDtoAdapter.toJson(writer, value_.sourceService)
    writer.name("sourceAppointment")
    nullableAppointmentDtoAdapter.toJson(writer, value_.sourceAppointment)
    writer.endObject()
  }
}
