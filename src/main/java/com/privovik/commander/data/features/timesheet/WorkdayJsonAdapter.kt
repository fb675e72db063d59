/*
 * Reads and writes Workday as a JSON object with the keys start, end, timezone and date through
 * Moshi. fromJson matches each key against options by index, hands each value to a per-type
 * adapter, skips unknown keys, and builds the Workday once the object ends. start, end and
 * timezone may be missing or null, but date must be present and non-null. toJson writes all four
 * keys in a fixed order, nulls included.
 */
package com.privovik.commander.data.features.timesheet

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkdayJsonAdapter(moshi: Moshi) : JsonAdapter<Workday>() {

  private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "timezone", "date")
  private val nullableUtcDateTimeAdapter: JsonAdapter<UtcDateTime?> = moshi.adapter(UtcDateTime::class.java,
      emptySet(), "start")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timezone")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Workday").append(')')
    }

  override fun fromJson(reader: JsonReader): Workday {
    var start: UtcDateTime? = null
    var end: UtcDateTime? = null
    var timezone: String? = null
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so 0 to 3 map to start, end, timezone
      // and date; reordering options without changing these branches would mix up fields.
      when (reader.selectName(options)) {
        0 -> start = nullableUtcDateTimeAdapter.fromJson(reader)
        1 -> end = nullableUtcDateTimeAdapter.fromJson(reader)
        2 -> timezone = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for date throws here straight away, while a missing date key is
        // caught only after the loop.
        3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Workday(
        start = start,
        end = end,
        timezone = timezone,
        date = date ?: throw Util.missingProperty("date", "date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Workday?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("start")
    nullableUtcDateTimeAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableUtcDateTimeAdapter.toJson(writer, value_.end)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
