/*
 * Converts AppointmentDto.Service to and from a JSON object with six keys. fromJson collects the
 * keys into local variables. An explicit null for any of the five required fields is rejected as
 * it is read, and an absent one is rejected after endObject; only desc may be null or missing. Two
 * JSON names differ from the property names: serviceId carries originalId and desc carries
 * description, and toJson writes them back under those JSON names.
 */
package com.privovik.commander.data.features.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration

class AppointmentDto_ServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentDto.Service>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "serviceId", "name", "cost",
      "duration", "desc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Long::class.java here is the primitive long type, so this adapter reads plain JSON numbers.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "cost")

  /**
   * Moshi has no built-in adapter for java.time.Duration, so the Moshi passed in must have one
   * registered, or creating this adapter fails.
   */
  private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Capacity 44 equals the label length: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppointmentDto.Service").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentDto.Service {
    var id: String? = null
    var serviceId: String? = null
    var name: String? = null
    var cost: Long? = null
    var duration: Duration? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // The error names the property originalId and the JSON key serviceId, the same mapping
          // used when the result is constructed.
          serviceId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalId",
              "serviceId", reader)
        }
        2 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          cost = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
              reader)
        }
        4 -> {
          duration = this.durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
        }
        5 -> {
          // This is the only optional field: a null or missing desc leaves description null.
          description = this.nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields that are absent throw missingProperty here, checked in parameter order, so
    // the first missing one is the one reported.
    return AppointmentDto.Service(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        originalId = serviceId ?: throw Util.missingProperty("originalId", "serviceId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppointmentDto.Service?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the same order and under the same JSON names that options lists.
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("serviceId")
    this.stringAdapter.toJson(writer, value_.originalId)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("cost")
    this.longAdapter.toJson(writer, value_.cost)
    writer.name("duration")
    this.durationAdapter.toJson(writer, value_.duration)
    writer.name("desc")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
