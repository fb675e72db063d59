/*
 * Converts UserBarber.Photo to and from JSON with Moshi, as an object holding one required string
 * under url. Unknown keys are skipped on read.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<UserBarber.Photo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  /**
   * The string adapter returns null for a JSON null, which the read step below then turns into an
   * error naming url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * 38 is the exact length: 21 prefix characters, 16 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserBarber.Photo").append(')') }

  override fun fromJson(reader: JsonReader): UserBarber.Photo {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
            "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object fails here. An empty string for url passes, since only null and absence are
    // checked.
    return UserBarber.Photo(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserBarber.Photo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
