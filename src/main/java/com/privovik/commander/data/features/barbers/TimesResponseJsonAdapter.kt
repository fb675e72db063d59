/*
 * Converts TimesResponse to and from JSON through Moshi, reusing one list adapter for all three
 * keys. Reading records in a bit mask which keys appeared. When any key is missing, it builds the
 * object through the defaults constructor, found by reflection and then cached. Writing always
 * emits all three keys.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimesResponse>() {
  /**
   * The indexes 0, 1 and 2 that selectName returns follow the order here and choose the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("morning", "afternoon",
      "evening")

  private val listOfTimeResponseAdapter: JsonAdapter<List<TimeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimeResponse::class.java),
      emptySet(), "morning")

  /**
   * Looked up on the first read that lacks a key and then reused; if two threads race, the lookup
   * just runs twice and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TimesResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TimesResponse").append(')') }

  override fun fromJson(reader: JsonReader): TimesResponse {
    var morning: List<TimeResponse>? = null
    var afternoon: List<TimeResponse>? = null
    var evening: List<TimeResponse>? = null
    // Starts with every bit set, and bits 0, 1 and 2 are cleared as morning, afternoon and evening
    // are read, so a bit still set marks a parameter left to its default; a repeated key
    // overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the empty-list default.
          morning = listOfTimeResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("morning", "morning", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          afternoon = listOfTimeResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("afternoon", "afternoon", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          evening = listOfTimeResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("evening", "evening", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three bits from -1 gives 0xfffffff8, which is -8; if only morning was read,
    // mask0 is 0xfffffffe, so the else branch runs and afternoon and evening get empty lists.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TimesResponse(
          morning = morning as List<TimeResponse>,
          afternoon = afternoon as List<TimeResponse>,
          evening = evening as List<TimeResponse>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TimesResponse::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor takes the mask and a null marker, and it uses the default for each
      // parameter whose bit is still set, ignoring the null passed in that slot.
      return localConstructor.newInstance(
          morning,
          afternoon,
          evening,
          mask0,
          null
      )
    }
  }

  /**
   * All three keys are written even when a list is empty.
   */
  override fun toJson(writer: JsonWriter, value_: TimesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("morning")
    listOfTimeResponseAdapter.toJson(writer, value_.morning)
    writer.name("afternoon")
    listOfTimeResponseAdapter.toJson(writer, value_.afternoon)
    writer.name("evening")
    listOfTimeResponseAdapter.toJson(writer, value_.evening)
    writer.endObject()
  }
}
