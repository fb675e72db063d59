/*
 * Converts TimeTrackResponse to and from JSON with Moshi. fromJson walks the object and matches
 * each name against a one-entry options table. It hands the timestamp to Moshi's LocalDateTime
 * adapter, and toJson writes that single field back through the same adapter.
 */
package com.privovik.commander.screens.home.calendar.buttons.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class TimeTrackResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeTrackResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startedAt")

  /**
   * The Moshi instance passed in must be able to supply a LocalDateTime adapter.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "startedAt")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TimeTrackResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): TimeTrackResponse {
    var startedAt: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "startedAt" and -1 for any other name. A JSON null under that key
      // throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> startedAt = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startedAt", "startedAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing startedAt key throws here. If the key appears twice, the last value read is the
    // one kept.
    return TimeTrackResponse(
        startedAt = startedAt ?: throw Util.missingProperty("startedAt", "startedAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimeTrackResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startedAt")
    localDateTimeAdapter.toJson(writer, value_.startedAt)
    writer.endObject()
  }
}
