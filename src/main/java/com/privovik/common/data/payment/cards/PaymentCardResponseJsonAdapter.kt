/*
 * Converts between a JSON object with the keys "id", "isDefault" and "details" and a
 * PaymentCardResponse, in both directions. Reading matches each key against a fixed options table,
 * reads the value with a per-type adapter obtained from Moshi, and holds it in a nullable local
 * until the object ends. Only then are all three values checked and the response built, so a
 * partly read object never produces a result. Writing emits the same three keys in a fixed order.
 */
package com.privovik.common.data.payment.cards

import com.privovik.common.data.payment.cards.PaymentCardResponse.Details
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("DEPRECATION")
class PaymentCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so reordering this list
   * means changing the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isDefault", "details")

  /**
   * Each adapter is looked up once, when this adapter is built, and is reused on every call.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefault")

  private val detailsAdapter: JsonAdapter<Details> = moshi.adapter(Details::class.java,
      emptySet(), "details")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaymentCardResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentCardResponse {
    var _reader = reader
    var idValue: String? = null
    var isDefaultValue: Boolean? = null
    var detailsValue: Details? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      // selectName returns -1 for any key not in options, which sends it to the skip branch.
      when (_reader.selectName(options)) {
        0 -> {
          idValue = stringAdapter.fromJson(_reader)
          // A key present with an explicit JSON null is an error; it is not treated as if the key
          // were absent.
          if (idValue == null) {
            throw Util.unexpectedNull("id", "id", _reader)
          }
        }
        1 -> {
          isDefaultValue = booleanAdapter.fromJson(_reader)
          if (isDefaultValue == null) {
            throw Util.unexpectedNull("isDefault", "isDefault", _reader)
          }
        }
        2 -> {
          detailsValue = detailsAdapter.fromJson(_reader)
          if (detailsValue == null) {
            throw Util.unexpectedNull("details", "details", _reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // The name and its value must both be consumed, so that the next hasNext sees the
          // following key; for example {"extra":1} is passed over.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A repeated key overwrites the earlier value, so only absent keys reach these checks, which
    // run in the order id, isDefault, details.
    if (idValue == null) {
      throw Util.missingProperty("id", "id", _reader)
    }
    if (isDefaultValue == null) {
      throw Util.missingProperty("isDefault", "isDefault", _reader)
    }
    if (detailsValue == null) {
      throw Util.missingProperty("details", "details", _reader)
    }
    return PaymentCardResponse(
        id = idValue,
        isDefault = isDefaultValue,
        details = detailsValue)
  }

  override fun toJson(writer: JsonWriter, value: PaymentCardResponse?) {
    val _writer = writer
    // A null value throws here; callers that need to write null must wrap this adapter with
    // nullSafe().
    val _value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
    _writer.beginObject()
    _writer.name("id")
    stringAdapter.toJson(_writer, _value.id)

    _writer.name("isDefault")
    booleanAdapter.toJson(_writer, _value.isDefault)

    _writer.name("details")
    detailsAdapter.toJson(_writer, _value.details)

    _writer.endObject()
  }
}
