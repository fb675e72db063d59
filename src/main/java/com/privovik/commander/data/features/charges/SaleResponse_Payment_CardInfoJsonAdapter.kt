/*
 * Reads and writes the card details of a sale payment, a JSON object holding a brand and the last
 * four characters, as SaleResponse.Payment.CardInfo. Both fields are required. fromJson collects
 * them while walking the object's names, skips unrecognised names, and builds CardInfo only after
 * endObject. toJson always writes brand first, then last4.
 */
package com.privovik.commander.data.features.charges

import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaleResponse_Payment_CardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SaleResponse.Payment.CardInfo>() {
  /**
   * Position 0 is brand and position 1 is last4, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "last4")

  /**
   * Brand values are converted through whatever adapter Moshi resolves for the Brand type.
   */
  private val brandAdapter: JsonAdapter<PaymentCardResponse.Details.Brand> =
      moshi.adapter(PaymentCardResponse.Details.Brand::class.java, emptySet(), "brand")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "last4")

  override fun toString(): String {
  // 51 is the exact length of the result: 21 for the prefix, 29 for the type name and 1 for the
  // parenthesis.
  val stringBuilder: java.lang.StringBuilder = StringBuilder(51)
    .append("GeneratedJsonAdapter(")
    .append("SaleResponse.Payment.CardInfo")
    .append(')')
  return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): SaleResponse.Payment.CardInfo {
    reader.beginObject()
    var brand: PaymentCardResponse.Details.Brand? = null
    var last4: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A JSON null for either field fails immediately instead of leaving the local null.
      0 -> brand = brandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
      1 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4", "last4", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // An object lacking brand or last4 fails here; for example, one holding only last4 gets a
    // missing-property error naming brand.
    return SaleResponse.Payment.CardInfo(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaleResponse.Payment.CardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    brandAdapter.toJson(writer, value_.brand)
    writer.name("last4")
    stringAdapter.toJson(writer, value_.last4)
    writer.endObject()
  }
}
