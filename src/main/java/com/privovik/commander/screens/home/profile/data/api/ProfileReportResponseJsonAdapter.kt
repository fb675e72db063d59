/*
 * Reads and writes ProfileReportResponse as a JSON object. Each key is matched against a fixed
 * option table, and its value is read by an adapter obtained from Moshi, including the Earnings
 * adapter for the nested object. fromJson holds fields in nullable locals so keys may arrive in
 * any order, and it skips unknown keys. Only after the closing brace does it build the result,
 * which is when missing required keys are reported.
 */
package com.privovik.commander.screens.home.profile.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileReportResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileReportResponse>() {
  /**
   * Index order must match the when branches in fromJson: 0 productivity, 1 retentionRate, 2
   * availableBalance, 3 earnings; any other name selects -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("productivity", "retentionRate", "availableBalance", "earnings")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "productivity")

  /**
   * The boxed Long type lets a JSON null come back as Kotlin null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "availableBalance")

  private val earningsAdapter: JsonAdapter<ProfileReportResponse.Earnings> =
      moshi.adapter(ProfileReportResponse.Earnings::class.java, emptySet(), "earnings")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ProfileReportResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ProfileReportResponse {
    var productivity: Int? = null
    var retentionRate: Int? = null
    var availableBalance: Long? = null
    var earnings: ProfileReportResponse.Earnings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required field, e.g. "productivity": null, throws immediately
        // while reading, unlike a missing key, which is caught only at construction.
        0 -> productivity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productivity",
            "productivity", reader)
        1 -> retentionRate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retentionRate",
            "retentionRate", reader)
        // There is no null check here, so an explicit null and a missing key both leave
        // availableBalance as null.
        2 -> availableBalance = nullableLongAdapter.fromJson(reader)
        3 -> earnings = earningsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earnings",
            "earnings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required locals still null here were never seen; e.g. a body with no earnings key throws a
    // missing-property error naming earnings.
    return ProfileReportResponse(
        productivity = productivity ?: throw Util.missingProperty("productivity", "productivity",
            reader),
        retentionRate = retentionRate ?: throw Util.missingProperty("retentionRate", "retentionRate",
            reader),
        availableBalance = availableBalance,
        earnings = earnings ?: throw Util.missingProperty("earnings", "earnings", reader)
    )
  }

  /**
   * Writes all four keys in a fixed order; a null availableBalance is still written through the
   * nullable adapter rather than omitted.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileReportResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productivity")
    intAdapter.toJson(writer, value_.productivity)
    writer.name("retentionRate")
    intAdapter.toJson(writer, value_.retentionRate)
    writer.name("availableBalance")
    nullableLongAdapter.toJson(writer, value_.availableBalance)
    writer.name("earnings")
    earningsAdapter.toJson(writer, value_.earnings)
    writer.endObject()
  }
}
