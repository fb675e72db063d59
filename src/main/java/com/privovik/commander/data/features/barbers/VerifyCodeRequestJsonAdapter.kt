/*
 * Converts VerifyCodeRequest to and from JSON through Moshi, mapping its code property to the
 * phoneVerificationToken key. Reading skips unknown keys but requires that key, and writing emits
 * only it.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyCodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyCodeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phoneVerificationToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VerifyCodeRequest").append(')') }

  override fun fromJson(reader: JsonReader): VerifyCodeRequest {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming both the code property and the
        // phoneVerificationToken key.
        0 -> code = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("code", "phoneVerificationToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws because code has no default, and a repeated key keeps the last value
    // read.
    return VerifyCodeRequest(
        code = code ?: throw Util.missingProperty("code", "phoneVerificationToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key written here matches the one fromJson selects, so output from this adapter reads
    // back through it.
    writer.name("phoneVerificationToken")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
