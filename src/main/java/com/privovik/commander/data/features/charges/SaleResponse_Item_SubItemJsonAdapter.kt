/*
 * Converts JSON objects to SaleResponse.Item.SubItem values and back, covering five fields, all of
 * them required. fromJson reads keys in any order and matches them against a fixed name table.
 * Each value is decoded with one of three delegate adapters and held in a nullable local, and the
 * SubItem is built only after the object closes. An explicit null fails at once, while a key that
 * never appears fails at construction. toJson writes the same keys in a fixed order, so its output
 * can be read back by fromJson.
 */
package com.privovik.commander.data.features.charges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaleResponse_Item_SubItemJsonAdapter(moshi: Moshi) : JsonAdapter<SaleResponse.Item.SubItem>() {
  /**
   * The position of each name is the case number used in fromJson, so the two must be kept in
   * step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "quantity",
      "priceWithoutTaxes", "priceWithTaxes")

  /**
   * This adapter serves both id and name; unlike name on Item, name here is required and a JSON
   * null for it is rejected.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * The adapter is looked up for the primitive int type, so quantity is always decoded as an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "quantity")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "priceWithoutTaxes")

  /**
   * The capacity is exact: 21 characters for "GeneratedJsonAdapter(", 25 for
   * "SaleResponse.Item.SubItem" and 1 for ")", giving 47.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SaleResponse.Item.SubItem").append(')') }

  override fun fromJson(reader: JsonReader): SaleResponse.Item.SubItem {
    var id: String? = null
    var name: String? = null
    var quantity: Int? = null
    var priceWithoutTaxes: Long? = null
    var priceWithTaxes: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each occurrence is decoded and the last one is kept; unmatched keys
      // return -1 and are skipped.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
        }
        3 -> {
          priceWithoutTaxes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceWithoutTaxes",
              "priceWithoutTaxes", reader)
        }
        4 -> {
          priceWithTaxes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceWithTaxes",
              "priceWithTaxes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are reported in argument order, so an object with only quantity fails on id
    // first.
    return SaleResponse.Item.SubItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        priceWithoutTaxes = priceWithoutTaxes ?: throw Util.missingProperty("priceWithoutTaxes",
            "priceWithoutTaxes", reader),
        priceWithTaxes = priceWithTaxes ?: throw Util.missingProperty("priceWithTaxes",
            "priceWithTaxes", reader)
    )
  }

  /**
   * A null SubItem is rejected here; a null inside a subItems list would reach this check unless
   * the list's element adapter handles nulls itself.
   */
  override fun toJson(writer: JsonWriter, value_: SaleResponse.Item.SubItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("priceWithoutTaxes")
    longAdapter.toJson(writer, value_.priceWithoutTaxes)
    writer.name("priceWithTaxes")
    longAdapter.toJson(writer, value_.priceWithTaxes)
    writer.endObject()
  }
}
