/*
 * Converts a ForgotPasswordBody to and from a JSON object that holds a single email string.
 * fromJson walks the object once, keeps the last email it sees and skips unknown names, then
 * builds the body. toJson writes just the email field.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [ForgotPasswordBody] with Moshi.
 */
class ForgotPasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Capacity 40 is 21 + 18 + 1, the exact length of the appended text.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordBody").append(')')
    }


  override fun fromJson(reader: JsonReader): ForgotPasswordBody = reader.run {
    beginObject()
    var email1: String? = null
    while (hasNext()) {
      when (selectName(options)) {
        // A JSON null for email throws at once rather than being stored.
        0 -> email1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    ForgotPasswordBody(
        email = email1 ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasswordBody?) {
    // Null values are refused here, so wrap the adapter with nullSafe() to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("email")
      stringAdapter.toJson(writer, value_.email)
      endObject()
    }
  }
}
