/*
 * Converts JSON objects to SaleResponse.Item values and back, covering ten fields. fromJson
 * matches each key against a fixed name table and decodes its value with one of four delegate
 * adapters taken from the given Moshi. Each decoded value goes into a nullable local, and the Item
 * is built only after the whole object has been read. If any required field never appeared, that
 * final step fails. toJson writes every field back in one fixed order, and sub-items go through
 * whatever adapter that Moshi provides for a list of SubItem.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SaleResponse_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<SaleResponse.Item>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson, so
   * reordering or inserting names means renumbering those cases to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type",
      "taxAmount", "tipAmount", "priceWithTaxes", "priceWithoutTaxes", "discountAmount",
      "promoAmount", "subItems")

  /**
   * This adapter is shared by id and type, and both are required, so a JSON null for either is
   * rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * This adapter is used only for name, the one Item field that may be null or left out entirely.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  /**
   * This adapter is shared by all six amount fields; it is looked up for the primitive long type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "taxAmount")

  /**
   * This adapter is looked up for the parameterized type List<SubItem>, so each element is decoded
   * by the adapter Moshi has for SubItem.
   */
  private val listOfSubItemAdapter: JsonAdapter<List<SaleResponse.Item.SubItem>> =
      moshi.adapter<List<SaleResponse.Item.SubItem>>(Types.newParameterizedType(List::class.java,
      SaleResponse.Item.SubItem::class.java), emptySet(), "subItems")

  /**
   * The capacity is exact: "GeneratedJsonAdapter(" has 21 characters, "SaleResponse.Item" has 17
   * and ")" has 1, giving 39.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SaleResponse.Item").append(')') }

  override fun fromJson(reader: JsonReader): SaleResponse.Item {
    // Each local stays null until its key is read, which is how the constructor call at the end
    // tells a missing key apart; for name, a missing key and an explicit null both give null.
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var taxAmount: Long? = null
    var tipAmount: Long? = null
    var priceWithTaxes: Long? = null
    var priceWithoutTaxes: Long? = null
    var discountAmount: Long? = null
    var promoAmount: Long? = null
    var subItems: List<SaleResponse.Item.SubItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 if the key is not listed; a key that
      // appears twice is decoded twice and the later value is kept.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here through unexpectedNull, which is
          // a different error from the missingProperty raised at the end for an absent key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        3 -> {
          taxAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAmount",
              "taxAmount", reader)
        }
        4 -> {
          tipAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipAmount",
              "tipAmount", reader)
        }
        5 -> {
          priceWithTaxes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceWithTaxes",
              "priceWithTaxes", reader)
        }
        6 -> {
          priceWithoutTaxes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceWithoutTaxes",
              "priceWithoutTaxes", reader)
        }
        7 -> {
          discountAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountAmount",
              "discountAmount", reader)
        }
        8 -> {
          promoAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoAmount",
              "promoAmount", reader)
        }
        9 -> {
          subItems = listOfSubItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subItems",
              "subItems", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards a nested object or array whole, so unknown fields of any shape
          // are dropped and the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace here leaves the reader just after this object, ready for a
    // sibling value or the end of an enclosing array.
    reader.endObject()
    // The required checks run in argument order, so if several fields are missing the error names
    // the first one; for example, {"name":"x"} fails on id.
    return SaleResponse.Item(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
        tipAmount = tipAmount ?: throw Util.missingProperty("tipAmount", "tipAmount", reader),
        priceWithTaxes = priceWithTaxes ?: throw Util.missingProperty("priceWithTaxes",
            "priceWithTaxes", reader),
        priceWithoutTaxes = priceWithoutTaxes ?: throw Util.missingProperty("priceWithoutTaxes",
            "priceWithoutTaxes", reader),
        discountAmount = discountAmount ?: throw Util.missingProperty("discountAmount",
            "discountAmount", reader),
        promoAmount = promoAmount ?: throw Util.missingProperty("promoAmount", "promoAmount",
            reader),
        subItems = subItems ?: throw Util.missingProperty("subItems", "subItems", reader)
    )
  }

  /**
   * Every field is written, including name when it is null; whether that null reaches the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SaleResponse.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("taxAmount")
    longAdapter.toJson(writer, value_.taxAmount)
    writer.name("tipAmount")
    longAdapter.toJson(writer, value_.tipAmount)
    writer.name("priceWithTaxes")
    longAdapter.toJson(writer, value_.priceWithTaxes)
    writer.name("priceWithoutTaxes")
    longAdapter.toJson(writer, value_.priceWithoutTaxes)
    writer.name("discountAmount")
    longAdapter.toJson(writer, value_.discountAmount)
    writer.name("promoAmount")
    longAdapter.toJson(writer, value_.promoAmount)
    writer.name("subItems")
    listOfSubItemAdapter.toJson(writer, value_.subItems)
    writer.endObject()
  }
}
