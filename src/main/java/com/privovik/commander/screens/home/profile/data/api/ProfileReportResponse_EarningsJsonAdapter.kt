/*
 * Reads and writes the nested earnings object in the same way as the outer adapter. Names are
 * matched against a fixed option table, all three fields are required integers read through one
 * shared Int adapter, and unknown keys are skipped.
 */
package com.privovik.commander.screens.home.profile.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileReportResponse_EarningsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileReportResponse.Earnings>() {
  /**
   * Indices 0 totalEarned, 1 projected and 2 comparedToBest must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("totalEarned", "projected", "comparedToBest")

  /**
   * This single Int adapter serves all three integer fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalEarned")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ProfileReportResponse.Earnings").append(')')
  }

  override fun fromJson(reader: JsonReader): ProfileReportResponse.Earnings {
    var totalEarned: Int? = null
    var projected: Int? = null
    var comparedToBest: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null for any field throws at once; a repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> totalEarned = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalEarned",
            "totalEarned", reader)
        1 -> projected = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projected",
            "projected", reader)
        2 -> comparedToBest = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comparedToBest",
            "comparedToBest", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys surface only here, after endObject; e.g. an object with only totalEarned and
    // projected fails on comparedToBest.
    return ProfileReportResponse.Earnings(
        totalEarned = totalEarned ?: throw Util.missingProperty("totalEarned", "totalEarned", reader),
        projected = projected ?: throw Util.missingProperty("projected", "projected", reader),
        comparedToBest = comparedToBest ?: throw Util.missingProperty("comparedToBest",
            "comparedToBest", reader)
    )
  }

  /**
   * Null input is rejected, so callers that need null must wrap this adapter with nullSafe; fields
   * are written in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileReportResponse.Earnings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalEarned")
    intAdapter.toJson(writer, value_.totalEarned)
    writer.name("projected")
    intAdapter.toJson(writer, value_.projected)
    writer.name("comparedToBest")
    intAdapter.toJson(writer, value_.comparedToBest)
    writer.endObject()
  }
}
