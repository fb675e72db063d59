/*
 * Converts ServiceUpdateDto to and from JSON as a Moshi JsonAdapter. Reading matches each key
 * against a fixed options table and decodes its value with one of four shared nullable adapters.
 * For each key it sees, it clears one bit of a mask. The mask then chooses between the plain
 * constructor and the default-argument constructor, which is looked up by reflection once and
 * cached. Writing emits all nine keys in a fixed order.
 */
package com.privovik.common.data.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceUpdateDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceUpdateDto>() {
  /**
   * The index order here matches the when branches in fromJson, so selectName returns 0 for name
   * through 8 for serviceCategoryId, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "cost", "duration",
      "desc", "tax", "enabled", "kioskEnabled", "requiresPrepaid", "serviceCategoryId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "cost")

  /**
   * This one adapter is shared by the tax and serviceCategoryId keys, since both hold lists of
   * strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "taxIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")

  /**
   * Caches the default-argument constructor; it is volatile so a lookup made on one thread is seen
   * by others, though concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceUpdateDto>? = null

  override fun fromJson(reader: JsonReader): ServiceUpdateDto? {
    var name: String? = null
    var cost: Long? = null
    var duration: Long? = null
    var description: String? = null
    var taxIds: List<String>? = null
    var isEnabled: Boolean? = null
    var isKioskMode: Boolean? = null
    var isPrepaidOnly: Boolean? = null
    var categoryIds: List<String>? = null
    // Starts with all bits set; bit i stands for the i-th constructor parameter, and a set bit
    // means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks name as present even when its JSON value was null, so an explicit
          // null and a missing key give the same result, because the default is also null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cost = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          duration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          taxIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isKioskMode = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isPrepaidOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          categoryIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is the starting value with its low nine bits cleared, which happens only when all
    // nine keys appeared; every argument is then known and the plain constructor is called.
    return if (mask0 == 0xfffffe00.toInt()) {
      ServiceUpdateDto(
        name = name,
        cost = cost,
        duration = duration,
        description = description,
        taxIds = taxIds,
        isEnabled = isEnabled,
        isKioskMode = isKioskMode,
        isPrepaidOnly = isPrepaidOnly,
        categoryIds = categoryIds
      )
    } else {
      // Otherwise it uses the constructor that takes the nine values plus an Int mask and a
      // marker, so Kotlin applies the default wherever a bit is still set; for example, JSON with
      // only name gives mask 0xfffffffe.
      val localConstructor: Constructor<ServiceUpdateDto> = this.constructorRef ?:
          ServiceUpdateDto::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, List::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
          name,
          cost,
          duration,
          description,
          taxIds,
          isEnabled,
          isKioskMode,
          isPrepaidOnly,
          categoryIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServiceUpdateDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written in declaration order; whether null values appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("cost")
    nullableLongAdapter.toJson(writer, value_.cost)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value_.duration)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("tax")
    nullableListOfStringAdapter.toJson(writer, value_.taxIds)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("kioskEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isKioskMode)
    writer.name("requiresPrepaid")
    nullableBooleanAdapter.toJson(writer, value_.isPrepaidOnly)
    writer.name("serviceCategoryId")
    nullableListOfStringAdapter.toJson(writer, value_.categoryIds)
    writer.endObject()
  }

  /**
   * The capacity of 38 is exactly the length of the label built here.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ServiceUpdateDto").append(')')
  }
}
