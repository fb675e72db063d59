/*
 * Serializes LoginRequestBody to a JSON object with username and password strings, and parses it
 * back. The order of options matters, because selectName returns 0 for username and 1 for password
 * and the when branches rely on that. Names outside the table yield -1 and are skipped together
 * with their values. Both properties are required and must be non-null.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [LoginRequestBody] with Moshi.
 */
class LoginRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Capacity 38 matches the 21 + 16 + 1 characters of the appended text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LoginRequestBody").append(')')
    }


  override fun fromJson(reader: JsonReader): LoginRequestBody = reader.run {
    beginObject()
    var username1: String? = null
    var password1: String? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> username1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> password1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // For example, {"username":"a"} reaches this point with password1 still null and throws a
    // missing-property error for password.
    LoginRequestBody(
        username = username1 ?: throw Util.missingProperty("username", "username", reader),
        password = password1 ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  /**
   * Always writes username before password, in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: LoginRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("username")
      stringAdapter.toJson(writer, value_.username)
      name("password")
      stringAdapter.toJson(writer, value_.password)
      endObject()
    }
  }
}
