/*
 * Converts UserBarber.Permissions.Register, a single view flag, to and from JSON with Moshi.
 * fromJson needs the view key present with a boolean value and skips any other key. toJson writes
 * just that key.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_Permissions_RegisterJsonAdapter(moshi: Moshi) : JsonAdapter<UserBarber.Permissions.Register>() {
  private val options: JsonReader.Options = JsonReader.Options.of("view")

  /**
   * Looked up for the primitive boolean type, so the value must be JSON true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "view")

  /**
   * 53 is the exact length: 21 prefix characters, 31 for the type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("UserBarber.Permissions.Register").append(')') }

  override fun fromJson(reader: JsonReader): UserBarber.Permissions.Register {
    var view: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> view = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view",
            "view", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} reads through and then fails here, because view was never set.
    return UserBarber.Permissions.Register(
        view = view ?: throw Util.missingProperty("view", "view", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserBarber.Permissions.Register?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("view")
    booleanAdapter.toJson(writer, value_.view)
    writer.endObject()
  }
}
