/*
 * Converts NewPaymentCardRequest to and from a JSON object with Moshi. The constructor takes one
 * String, one Int and one Boolean adapter from the Moshi instance. The two string fields share the
 * String adapter, and the month and year share the Int adapter. fromJson matches each key against
 * options by position and gathers the values into nullable locals. It builds the request only
 * after the object closes, so the order of keys in the input does not matter. toJson writes the
 * five keys in one fixed order.
 */
package com.privovik.commander.screens.clients.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewPaymentCardRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewPaymentCardRequest>() {
  /**
   * Positions in this list are the indexes selectName returns in fromJson, so reordering it means
   * reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "exp_month",
      "exp_year", "cvc", "isDefault")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expMonth")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefault")

  /**
   * The initial capacity of 43 equals the length of the three appended pieces: 21 + 21 + 1
   * characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NewPaymentCardRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NewPaymentCardRequest {
    var number: String? = null
    var expMonth: Int? = null
    var expYear: Int? = null
    var cvc: String? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. A JSON null for any
      // known key throws here instead of leaving the field unset.
      when (reader.selectName(options)) {
        0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
            "number", reader)
        1 -> expMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expMonth",
            "exp_month", reader)
        2 -> expYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expYear",
            "exp_year", reader)
        3 -> cvc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvc", "cvc",
            reader)
        4 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the five keys was absent, this step throws and names both the property and its
    // JSON key, because no field has a default.
    return NewPaymentCardRequest(
        number = number ?: throw Util.missingProperty("number", "number", reader),
        expMonth = expMonth ?: throw Util.missingProperty("expMonth", "exp_month", reader),
        expYear = expYear ?: throw Util.missingProperty("expYear", "exp_year", reader),
        cvc = cvc ?: throw Util.missingProperty("cvc", "cvc", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewPaymentCardRequest?) {
    // Null is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("exp_month")
    intAdapter.toJson(writer, value_.expMonth)
    writer.name("exp_year")
    intAdapter.toJson(writer, value_.expYear)
    writer.name("cvc")
    stringAdapter.toJson(writer, value_.cvc)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
