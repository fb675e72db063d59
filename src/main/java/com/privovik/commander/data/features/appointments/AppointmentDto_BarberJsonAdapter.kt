/*
 * Reads and writes AppointmentDto.Barber as a JSON object with id, firstName and lastName, using
 * Moshi string adapters fetched once in the constructor. fromJson collects the three values in
 * locals, skips unknown keys, and builds the Barber only after the object closes. toJson writes
 * the same three names in the same order.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentDto_BarberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentDto.Barber>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "lastName")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AppointmentDto.Barber").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentDto.Barber {
    reader.beginObject()
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws at once via unexpectedNull, while an absent key is caught after
        // the loop by missingProperty. Both report the property name and the reader path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        // lastName may be absent or null; either way it stays null and is passed through
        // unchanged.
        2 -> lastName = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AppointmentDto.Barber(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppointmentDto.Barber?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    // The nullable adapter accepts a null lastName, so a Barber without one can still be written.
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
