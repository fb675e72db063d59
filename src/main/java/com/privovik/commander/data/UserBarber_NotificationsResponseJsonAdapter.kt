/*
 * Converts UserBarber.NotificationsResponse to and from JSON with Moshi. fromJson fills five
 * locals in any key order and skips unknown keys. It builds the object only when all five were
 * present and non-null. toJson writes the five keys in a fixed order. The reminder field uses a
 * ReminderResponse adapter; the other four share one NotificationResponse adapter.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.privovik.commander.screens.notifications.data.NotificationResponse
import com.privovik.commander.screens.notifications.data.ReminderResponse

class UserBarber_NotificationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserBarber.NotificationsResponse>() {
  /**
   * The index in this list is the branch number in fromJson: 0 is reminder, 1 is arrived, and so
   * on through 4 for cancel. Reordering one without the other misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reminder", "arrived", "confirm", "reschedule", "cancel")

  /**
   * Here the key reminder fills barberReminder, unlike the customer reminder adapter, where
   * barber_reminder fills firstReminder.
   */
  private val reminderResponseAdapter: JsonAdapter<ReminderResponse> = moshi.adapter(ReminderResponse::class.java, emptySet(),
      "barberReminder")

  private val notificationResponseAdapter: JsonAdapter<NotificationResponse> = moshi.adapter(NotificationResponse::class.java,
      emptySet(), "arrivedNotification")

  /**
   * 54 presizes the builder to the exact result: 21 prefix characters, 32 for the type name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UserBarber.NotificationsResponse").append(')') }

  override fun fromJson(reader: JsonReader): UserBarber.NotificationsResponse {
    var barberReminder: ReminderResponse? = null
    var arrivedNotification: NotificationResponse? = null
    var confirmNotification: NotificationResponse? = null
    var rescheduleNotification: NotificationResponse? = null
    var cancelNotification: NotificationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected at once, with an error naming both the property and its key,
        // rather than passed on.
        0 -> barberReminder = reminderResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberReminder",
            "reminder", reader)
        1 -> arrivedNotification = notificationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivedNotification",
            "arrived", reader)
        2 -> confirmNotification = notificationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmNotification",
            "confirm", reader)
        3 -> rescheduleNotification = notificationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rescheduleNotification",
            "reschedule", reader)
        4 -> cancelNotification = notificationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelNotification",
            "cancel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, so an absent key fails even when the
    // others are fine. The first absent key in this order is the one reported.
    return UserBarber.NotificationsResponse(
        barberReminder = barberReminder ?: throw Util.missingProperty("barberReminder", "reminder", reader),
        arrivedNotification = arrivedNotification ?: throw Util.missingProperty("arrivedNotification", "arrived", reader),
        confirmNotification = confirmNotification ?: throw Util.missingProperty("confirmNotification", "confirm", reader),
        rescheduleNotification = rescheduleNotification ?: throw Util.missingProperty("rescheduleNotification", "reschedule", reader),
        cancelNotification = cancelNotification ?: throw Util.missingProperty("cancelNotification", "cancel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserBarber.NotificationsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reminder")
    reminderResponseAdapter.toJson(writer, value_.barberReminder)
    writer.name("arrived")
    notificationResponseAdapter.toJson(writer, value_.arrivedNotification)
    writer.name("confirm")
    notificationResponseAdapter.toJson(writer, value_.confirmNotification)
    writer.name("reschedule")
    notificationResponseAdapter.toJson(writer, value_.rescheduleNotification)
    writer.name("cancel")
    notificationResponseAdapter.toJson(writer, value_.cancelNotification)
    writer.endObject()
  }
}
