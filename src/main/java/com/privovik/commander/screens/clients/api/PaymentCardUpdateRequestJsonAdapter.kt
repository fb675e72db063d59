/*
 * Reads and writes PaymentCardUpdateRequest as a JSON object through one Boolean adapter taken
 * from Moshi. fromJson scans every key, keeps the value of isDefault and skips the rest. It builds
 * the request only after the object closes. toJson emits the single key.
 */
package com.privovik.commander.screens.clients.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentCardUpdateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentCardUpdateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isDefault")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefault")

  /**
   * The initial capacity of 46 is the appended length: 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PaymentCardUpdateRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PaymentCardUpdateRequest {
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If isDefault appears more than once, the last value wins. An explicit JSON null throws
        // at once.
        0 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no isDefault key, such as {}, throws missingProperty here rather than
    // defaulting to false.
    return PaymentCardUpdateRequest(
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentCardUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
