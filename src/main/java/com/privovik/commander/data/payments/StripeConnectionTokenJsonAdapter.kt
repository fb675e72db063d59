/*
 * Moshi adapter that converts a JSON object to and from StripeConnectionToken, which has a single
 * required "secret" string. Reading skips unknown fields and throws if "secret" is missing or
 * null. Writing emits only that field.
 */
package com.privovik.commander.data.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StripeConnectionTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StripeConnectionToken>() {

  /**
   * Index 0 of these options is "secret", which is the case matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "secret"
  )

  override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(").append("StripeConnectionToken").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): StripeConnectionToken {
    var secret: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index of a known name, or -1 so the unknown name and its
      // value can be skipped.
      when (reader.selectName(options)) {
        0 -> {
          secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "secret", "secret", reader
          )
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with secret still null only when the object had no "secret" key at all.
    return StripeConnectionToken(
        secret = secret ?: throw Util.missingProperty("secret", "secret", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: StripeConnectionToken?
  ) {
    // Non-null writer only; callers needing null output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("secret")
    stringAdapter.toJson(writer, value_.secret)
    writer.endObject()
  }
}
