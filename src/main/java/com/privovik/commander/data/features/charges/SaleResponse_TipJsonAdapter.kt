/*
 * Maps a tip entry of a sale response, an object with id, amount and paymentId, to and from
 * SaleResponse.Tip. fromJson gathers the three fields in any order, drops unknown names, and
 * constructs the Tip after endObject. toJson writes them in the fixed order id, amount, paymentId.
 * Every field is required, so both a JSON null and an absent name are errors.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaleResponse_TipJsonAdapter(moshi: Moshi) : JsonAdapter<SaleResponse.Tip>() {
  /**
   * Indices 0 to 2 here correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "paymentId")

  /**
   * Reused for paymentId as well as id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "amount")

  override fun toString(): String {
  // 38 equals 21 prefix characters plus 16 for the type name plus the closing parenthesis.
  val stringBuilder: java.lang.StringBuilder = StringBuilder(38)
    .append("GeneratedJsonAdapter(")
    .append("SaleResponse.Tip")
    .append(')')
  return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): SaleResponse.Tip {
    reader.beginObject()
    var id: String? = null
    var amount: Long? = null
    var paymentId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      1 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
      // paymentId is read as a plain string and is not checked against any payment here.
      2 -> paymentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentId",
          "paymentId", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when both amount and paymentId are missing, the error names
    // amount.
    return SaleResponse.Tip(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        paymentId = paymentId ?: throw Util.missingProperty("paymentId", "paymentId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaleResponse.Tip?) {
    // Null tips are refused; wrap this adapter with nullSafe when a null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("paymentId")
    stringAdapter.toJson(writer, value_.paymentId)
    writer.endObject()
  }
}
