/*
 * Moshi JSON adapter for ChangePhoneRequest, whose only field is the string phone. Reading walks
 * the object's fields, keeps the phone value, skips any unknown name along with its value, and
 * throws when phone is null or missing. Writing emits an object with just phone and rejects a null
 * request.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePhoneRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePhoneRequest>() {
  /**
   * selectName matches "phone" to index 0 and returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ChangePhoneRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ChangePhoneRequest {
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of being stored. If the key repeats, the later value
          // overwrites the earlier one.
          phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangePhoneRequest(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangePhoneRequest?) {
    if (value == null) {
      // Callers that need nulls must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }
}
