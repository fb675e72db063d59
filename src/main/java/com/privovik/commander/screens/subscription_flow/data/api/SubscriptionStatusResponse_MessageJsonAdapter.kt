/*
 * Reads and writes the nested Message object with its title and body. fromJson accepts the two
 * keys in any order, skips unknown keys and requires both strings to be present and non-null.
 * toJson writes title then body and refuses a null message.
 */
package com.privovik.commander.screens.subscription_flow.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubscriptionStatusResponse_MessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionStatusResponse.Message>() {
  /**
   * Index 0 is title and index 1 is body, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SubscriptionStatusResponse.Message").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriptionStatusResponse.Message {
    var title: String? = null
    var body: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for title or body throws here; a duplicate key just overwrites the earlier
        // value.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"Due"} gets through the loop, but this step then throws
    // missingProperty for body.
    return SubscriptionStatusResponse.Message(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionStatusResponse.Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
