/*
 * Reads and writes a single sale adjustment as a JSON object with name, amount and type, all three
 * required. fromJson gathers the fields in any order, skips unknown keys, rejects explicit nulls
 * at once, and reports absent keys only after the object ends. toJson writes the same three keys
 * back in a fixed order.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SaleResponse_AdjustmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaleResponse.Adjustment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "amount", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "amount")

  /**
   * The type value is read by whatever adapter Moshi has registered for Sale.Adjustment.Type, so
   * this response shares that type with the Sale model.
   */
  private val typeAdapter: JsonAdapter<Sale.Adjustment.Type> =
      moshi.adapter(Sale.Adjustment.Type::class.java, emptySet(), "type")

  /**
   * 45 is the exact length of "GeneratedJsonAdapter(SaleResponse.Adjustment)".
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SaleResponse.Adjustment").append(')') }

  public override fun fromJson(reader: JsonReader): SaleResponse.Adjustment {
    var name: String? = null
    var amount: Long? = null
    var type: Sale.Adjustment.Type? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The branch index matches the position in options; an explicit JSON null throws
        // unexpectedNull instead of falling back to a default.
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        1 -> amount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amount", "amount", reader)
        2 -> type = typeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"x","amount":3}, the check for type fails with missingProperty.
    return SaleResponse.Adjustment(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Non-null only; wrap with nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: SaleResponse.Adjustment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
