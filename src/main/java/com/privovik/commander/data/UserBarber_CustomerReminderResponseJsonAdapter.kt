/*
 * Converts UserBarber.CustomerReminderResponse to and from JSON with Moshi. fromJson accepts the
 * two keys in any order and skips unknown ones. It fails if either key is missing or null. toJson
 * writes both keys in a fixed order. One ReminderResponse adapter serves both fields.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.privovik.commander.screens.notifications.data.ReminderResponse

class UserBarber_CustomerReminderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserBarber.CustomerReminderResponse>() {
  /**
   * selectName returns the index in this list, so the order here must match the when branches:
   * barber_reminder fills firstReminder, and reminder fills secondReminder.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barber_reminder", "reminder")

  private val reminderResponseAdapter: JsonAdapter<ReminderResponse> = moshi.adapter(ReminderResponse::class.java, emptySet(),
      "firstReminder")

  /**
   * Capacity 57 is the exact length: a 21-character prefix, the 35-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("UserBarber.CustomerReminderResponse").append(')') }

  override fun fromJson(reader: JsonReader): UserBarber.CustomerReminderResponse {
    var firstReminder: ReminderResponse? = null
    var secondReminder: ReminderResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites: with barber_reminder given twice, the later value is kept.
        0 -> firstReminder = reminderResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstReminder",
            "barber_reminder", reader)
        1 -> secondReminder = reminderResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondReminder",
            "reminder", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserBarber.CustomerReminderResponse(
        firstReminder = firstReminder ?: throw Util.missingProperty("firstReminder", "barber_reminder", reader),
        secondReminder = secondReminder ?: throw Util.missingProperty("secondReminder", "reminder", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserBarber.CustomerReminderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barber_reminder")
    reminderResponseAdapter.toJson(writer, value_.firstReminder)
    writer.name("reminder")
    reminderResponseAdapter.toJson(writer, value_.secondReminder)
    writer.endObject()
  }
}
