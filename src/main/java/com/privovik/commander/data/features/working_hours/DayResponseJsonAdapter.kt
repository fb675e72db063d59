/*
 * Reads and writes DayResponse as a JSON object with nine named keys. It uses one Moshi
 * sub-adapter per value type, each resolved once at construction. fromJson collects fields into
 * locals and records in a bitmask which defaulted fields appeared. It then builds the object
 * through either the plain constructor or a cached reflective defaults constructor. toJson writes
 * every key in declaration order.
 */
package com.privovik.commander.data.features.working_hours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class DayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DayResponse>() {
  /**
   * Key order fixes the indices selectName returns, 0 for id through 8 for isRecurring, so
   * reordering these breaks the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "day", "startHour",
      "startMinute", "finishHour", "finishMinute", "wholeDay", "description", "isRecurring")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The given Moshi must supply a LocalDate adapter; lookup happens here, so a missing one fails
   * when this adapter is built rather than when reading.
   */
  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "day")

  /**
   * Shared by all four hour and minute fields; its result is still null-checked at each use.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "startHour")

  /**
   * Boxed Boolean type so the adapter can return null for wholeDay and isRecurring.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wholeDay")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Defaults constructor, looked up on the first read that omits a defaulted key and reused
   * afterwards; Volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<DayResponse>? = null

  /**
   * Capacity 33 is exactly the length of GeneratedJsonAdapter(DayResponse).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DayResponse").append(')') }

  override fun fromJson(reader: JsonReader): DayResponse {
    var id: String? = null
    var day: LocalDate? = null
    var startHour: Int? = null
    var startMinute: Int? = null
    var finishHour: Int? = null
    var finishMinute: Int? = null
    var wholeDay: Boolean? = null
    var description: String? = null
    var isRecurring: Boolean? = null
    // A set bit n means constructor parameter n was not supplied; only bits 0x40, 0x80 and 0x100,
    // for the defaulted parameters 6 to 8, are ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their values, so extra fields are
      // ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null required value throws JsonDataException at once through
          // unexpectedNull.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          day = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
              reader)
        }
        2 -> {
          startHour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startHour",
              "startHour", reader)
        }
        3 -> {
          startMinute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startMinute",
              "startMinute", reader)
        }
        4 -> {
          finishHour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishHour",
              "finishHour", reader)
        }
        5 -> {
          finishMinute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishMinute",
              "finishMinute", reader)
        }
        6 -> {
          wholeDay = nullableBooleanAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit and passes null instead of the default,
          // which is also null here.
          mask = mask and 0x40.inv()
        }
        7 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          isRecurring = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // Equals -1 with bits 0x40, 0x80 and 0x100 cleared, meaning all three optional keys appeared;
    // in either branch a required key absent from the object throws through missingProperty.
    if (mask == 0xfffffe3f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return DayResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          day = day ?: throw Util.missingProperty("day", "day", reader),
          startHour = startHour ?: throw Util.missingProperty("startHour", "startHour", reader),
          startMinute = startMinute ?: throw Util.missingProperty("startMinute", "startMinute",
              reader),
          finishHour = finishHour ?: throw Util.missingProperty("finishHour", "finishHour",
              reader),
          finishMinute = finishMinute ?: throw Util.missingProperty("finishMinute",
              "finishMinute", reader),
          wholeDay = wholeDay,
          description = description,
          isRecurring = isRecurring
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (to include kotlin DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DayResponse> = this.constructorRef ?:
          DayResponse::class.java.getDeclaredConstructor(String::class.java, LocalDate::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters take defaults: JSON without
      // description leaves mask 0xfffffebf with bit 0x80 still set, so description defaults to
      // null; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          day ?: throw Util.missingProperty("day", "day", reader),
          startHour ?: throw Util.missingProperty("startHour", "startHour", reader),
          startMinute ?: throw Util.missingProperty("startMinute", "startMinute", reader),
          finishHour ?: throw Util.missingProperty("finishHour", "finishHour", reader),
          finishMinute ?: throw Util.missingProperty("finishMinute", "finishMinute", reader),
          wholeDay,
          description,
          isRecurring,
          mask,
          null
      )
    }
  }

  /**
   * Rejects null instead of writing JSON null; wrapping the adapter with nullSafe() handles that
   * case.
   */
  override fun toJson(writer: JsonWriter, value_: DayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("day")
    localDateAdapter.toJson(writer, value_.day)
    writer.name("startHour")
    intAdapter.toJson(writer, value_.startHour)
    writer.name("startMinute")
    intAdapter.toJson(writer, value_.startMinute)
    writer.name("finishHour")
    intAdapter.toJson(writer, value_.finishHour)
    writer.name("finishMinute")
    intAdapter.toJson(writer, value_.finishMinute)
    // Nullable fields are always named here; whether a null value appears in the output depends on
    // the writer's serializeNulls setting.
    writer.name("wholeDay")
    nullableBooleanAdapter.toJson(writer, value_.wholeDay)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("isRecurring")
    nullableBooleanAdapter.toJson(writer, value_.isRecurring)
    writer.endObject()
  }
}
