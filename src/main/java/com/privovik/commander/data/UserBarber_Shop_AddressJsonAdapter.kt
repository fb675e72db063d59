/*
 * Converts UserBarber.Shop.Address to and from JSON with Moshi. Only the city string is read or
 * written; it must be present and non-null, and any other address key is skipped.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_Shop_AddressJsonAdapter(moshi: Moshi) : JsonAdapter<UserBarber.Shop.Address>() {
  private val options: JsonReader.Options = JsonReader.Options.of("city")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

  /**
   * 45 is the exact length: 21 prefix characters, 23 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UserBarber.Shop.Address").append(')') }

  override fun fromJson(reader: JsonReader): UserBarber.Shop.Address {
    var city: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A city value of null fails right here, with both the property and the key named. A
        // missing city fails only after the object ends.
        0 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
            "city", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserBarber.Shop.Address(
        city = city ?: throw Util.missingProperty("city", "city", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserBarber.Shop.Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.endObject()
  }
}
