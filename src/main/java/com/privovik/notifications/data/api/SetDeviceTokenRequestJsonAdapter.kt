/*
 * Moshi adapter that converts SetDeviceTokenRequest to and from a JSON object with two string
 * fields. fromJson matches keys against a fixed Options list and skips unknown keys. It fails on a
 * null or missing field. toJson writes both fields in a fixed order and rejects a null value.
 */
package com.privovik.notifications.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetDeviceTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetDeviceTokenRequest>() {
  /**
   * The order here sets the indices that selectName returns: 0 means deviceToken and 1 means
   * deviceType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "deviceType")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceToken")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("SetDeviceTokenRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SetDeviceTokenRequest {
    var deviceToken: String? = null
    var deviceType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key that is not listed; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          deviceToken = stringAdapter.fromJson(reader)
          // An explicit JSON null fails right away, so it never reaches the missing-property check
          // below.
          if (deviceToken == null) {
            throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
          }
        }
        1 -> {
          deviceType = stringAdapter.fromJson(reader)
          if (deviceType == null) {
            throw Util.unexpectedNull("deviceType", "deviceType", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared in the object throws here, after the whole object has been read.
    return SetDeviceTokenRequest(
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetDeviceTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceToken")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.endObject()
  }
}
