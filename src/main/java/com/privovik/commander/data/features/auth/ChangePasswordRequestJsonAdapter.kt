/*
 * Converts ChangePasswordRequest to and from a JSON object with two string fields, oldPassword and
 * newPassword. Parsing matches each key against the options table, so options index 0 and 1 must
 * stay in the same order as the when branches. Both fields share one string adapter.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [ChangePasswordRequest] with Moshi.
 */
class ChangePasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("oldPassword",
      "newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldPassword")

  /**
   * Capacity 43 is the exact length of the appended text: 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChangePasswordRequest").append(')')
    }


  override fun fromJson(reader: JsonReader): ChangePasswordRequest = reader.run {
    beginObject()
    var oldPassword1: String? = null
    var newPassword1: String? = null
    while (hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (selectName(options)) {
        0 -> oldPassword1 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("oldPassword", "oldPassword", reader)
        1 -> newPassword1 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newPassword", "newPassword", reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // An absent key fails here as a missing property. An explicit JSON null has already failed
    // above as an unexpected null.
    ChangePasswordRequest(
        oldPassword = oldPassword1 ?: throw Util.missingProperty("oldPassword", "oldPassword", reader),
        newPassword = newPassword1 ?: throw Util.missingProperty("newPassword", "newPassword", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: ChangePasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("oldPassword")
      stringAdapter.toJson(writer, value_.oldPassword)
      name("newPassword")
      stringAdapter.toJson(writer, value_.newPassword)
      endObject()
    }
  }
}
