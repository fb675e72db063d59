/*
 * Converts between the card details JSON object and PaymentCardResponse.Details, mapping the keys
 * "exp_year" and "exp_month" to the properties expirationYear and expirationMonth. fromJson
 * gathers the four values in nullable locals while walking the object's keys in any order. After
 * the closing brace it requires all four to be present, then builds Details. toJson writes the
 * same four keys back in a fixed order, under the snake_case names. Nested adapters come from the
 * Moshi instance passed in, and the brand enum goes through its own adapter.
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
class PaymentCardResponse_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
  /**
   * Indexes 0 to 3 here line up with the when branches below; "exp_year" is index 1 and
   * "exp_month" is index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last4", "exp_year", "exp_month", "brand")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "last4")

  /**
   * This one Int adapter serves both the year and the month fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expirationYear")

  private val brandAdapter: JsonAdapter<Details.Brand> =
      moshi.adapter(Details.Brand::class.java, emptySet(), "brand")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PaymentCardResponse.Details").append(')')
    }

  override fun fromJson(reader: JsonReader): Details {
    var _reader = reader
    var last4Value: String? = null
    var expirationYearValue: Int? = null
    var expirationMonthValue: Int? = null
    var brandValue: Details.Brand? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          last4Value = stringAdapter.fromJson(_reader)
          if (last4Value == null) {
            throw Util.unexpectedNull("last4", "last4", _reader)
          }
        }
        1 -> {
          expirationYearValue = intAdapter.fromJson(_reader)
          if (expirationYearValue == null) {
            // Error messages give both names, the Kotlin property first and then the JSON key, so
            // a failure on "exp_year" reports expirationYear.
            throw Util.unexpectedNull("expirationYear", "exp_year", _reader)
          }
        }
        2 -> {
          expirationMonthValue = intAdapter.fromJson(_reader)
          if (expirationMonthValue == null) {
            throw Util.unexpectedNull("expirationMonth", "exp_month", _reader)
          }
        }
        3 -> {
          brandValue = brandAdapter.fromJson(_reader)
          if (brandValue == null) {
            throw Util.unexpectedNull("brand", "brand", _reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Any unrecognised key is skipped together with its whole value, including nested
          // objects or arrays.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Each check runs only after the whole object has been read, so the first absent key in the
    // order last4, exp_year, exp_month, brand is the one reported.
    if (last4Value == null) {
      throw Util.missingProperty("last4", "last4", _reader)
    }
    if (expirationYearValue == null) {
      throw Util.missingProperty("expirationYear", "exp_year", _reader)
    }
    if (expirationMonthValue == null) {
      throw Util.missingProperty("expirationMonth", "exp_month", _reader)
    }
    if (brandValue == null) {
      throw Util.missingProperty("brand", "brand", _reader)
    }
    return Details(
        last4 = last4Value,
        expirationYear = expirationYearValue,
        expirationMonth = expirationMonthValue,
        brand = brandValue)
  }

  override fun toJson(writer: JsonWriter, value: Details?) {
    val _writer = writer
    // Passing null throws instead of writing a JSON null; use nullSafe() to allow nulls.
    val _value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
    _writer.beginObject()
    _writer.name("last4")
    stringAdapter.toJson(_writer, _value.last4)

    // Keys are written under their JSON names, not the Kotlin property names, so output read back
    // by fromJson yields the same values.
    _writer.name("exp_year")
    intAdapter.toJson(_writer, _value.expirationYear)

    _writer.name("exp_month")
    intAdapter.toJson(_writer, _value.expirationMonth)

    _writer.name("brand")
    brandAdapter.toJson(_writer, _value.brand)

    _writer.endObject()
  }
}
