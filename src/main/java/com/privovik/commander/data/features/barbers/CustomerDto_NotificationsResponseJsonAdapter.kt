/*
 * Converts CustomerDto.NotificationsResponse to and from a JSON object whose keys confirm,
 * reschedule and cancel fill confirmNotification, rescheduleNotification and cancelNotification.
 * All three values go through one nullable NotificationResponse adapter. No key is required and
 * any value may be null, so absent entries simply stay null in the constructed object.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.commander.screens.notifications.data.NotificationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerDto_NotificationsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerDto.NotificationsResponse>() {
    /**
     * The order of this table gives the indices 0 to 2 that fromJson branches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "confirm",
            "reschedule",
            "cancel",
        )

    /**
     * One adapter serves all three keys, even though it is labelled confirmNotification.
     */
    private val nullableNotificationResponseAdapter: JsonAdapter<NotificationResponse?> =
        moshi.adapter(
            NotificationResponse::class.java,
            emptySet(),
            "confirmNotification",
        )

    override fun fromJson(reader: JsonReader): CustomerDto.NotificationsResponse {
        reader.beginObject()
        var confirmNotification: NotificationResponse? = null
        var rescheduleNotification: NotificationResponse? = null
        var cancelNotification: NotificationResponse? = null
        // A repeated key overwrites the earlier value. No mask is kept because every constructor
        // argument is passed explicitly, with null standing for an absent key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    confirmNotification = nullableNotificationResponseAdapter.fromJson(reader)
                }

                1 -> {
                    rescheduleNotification = nullableNotificationResponseAdapter.fromJson(reader)
                }

                2 -> {
                    cancelNotification = nullableNotificationResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerDto.NotificationsResponse(
            confirmNotification = confirmNotification,
            rescheduleNotification = rescheduleNotification,
            cancelNotification = cancelNotification,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerDto.NotificationsResponse?) {
        if (value_ == null) {
            // Null is rejected, so callers that may hold null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("confirm")
        nullableNotificationResponseAdapter.toJson(writer, value_.confirmNotification)
        writer.name("reschedule")
        nullableNotificationResponseAdapter.toJson(writer, value_.rescheduleNotification)
        writer.name("cancel")
        nullableNotificationResponseAdapter.toJson(writer, value_.cancelNotification)
        writer.endObject()
    }

    /**
     * The capacity of 55 is the label's exact length: 21 characters, plus 33 for the type name,
     * plus 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(55).append("GeneratedJsonAdapter(").append("CustomerDto.NotificationsResponse").append(
            ')'
        ).toString()
}
