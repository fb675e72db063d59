/*
 * Reads and writes a ChangePasswordResponse as a JSON object whose only field is the string token.
 * Parsing skips any other key along with its value, and it requires token to be present and
 * non-null. Writing rejects a null response instead of emitting JSON null.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [ChangePasswordResponse] with Moshi.
 */
class ChangePasswordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Capacity 44 equals the length of the appended text: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChangePasswordResponse").append(')')
    }


  override fun fromJson(reader: JsonReader): ChangePasswordResponse = reader.run {
    beginObject()
    var token1: String? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> token1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Throws if no token key appeared anywhere in the object.
    ChangePasswordResponse(
        token = token1 ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangePasswordResponse?) {
    // Callers that need to write a null response must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("token")
      stringAdapter.toJson(writer, value_.token)
      endObject()
    }
  }
}
