/*
 * Applies the outer adapter's scheme to the three-entry notifications object. fromJson reads
 * confirm, reschedule and cancel in any order through one shared NotificationRequest adapter and
 * tracks absent keys in a bitmask. toJson writes all three keys in that fixed order.
 */
package com.privovik.commander.screens.clients.api

import com.privovik.commander.screens.notifications.data.NotificationRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientEditRequest_NotificationsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientEditRequest.NotificationsRequest>() {
    /**
     * Index 0, 1 or 2 in this list selects the branch and the mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("confirm","reschedule","cancel")

    /**
     * Shared by all three keys, although its label names only the first.
     */
    private val nullableNotificationRequestAdapter: JsonAdapter<NotificationRequest?> = moshi.adapter(
        NotificationRequest::class.java, emptySet(), "confirmNotification"
    )

    /**
     * Looked up the first time a key is missing, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<ClientEditRequest.NotificationsRequest>? = null

    override fun toString(): String {
        // 60 is the exact length of the resulting text.
        val stringBuilder = StringBuilder(60).append("GeneratedJsonAdapter(").append("ClientEditRequest.NotificationsRequest").append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): ClientEditRequest.NotificationsRequest {
        var i = -1
        reader.beginObject()

        var confirmNotification: NotificationRequest? = null
        var rescheduleNotification: NotificationRequest? = null
        var cancelNotification: NotificationRequest? = null

        while (reader.hasNext()) {
            // selectName yields -1 for any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    confirmNotification = nullableNotificationRequestAdapter.fromJson(reader)
                    // Clearing bit n records that key n arrived, even if its value was null.
                    i = i and 1.inv()
                }
                1 -> {
                    rescheduleNotification = nullableNotificationRequestAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    cancelNotification = nullableNotificationRequestAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
            }
        }
        reader.endObject()

        // -1 with its three low bits cleared is -8, which happens only when all three keys were
        // present.
        if (i == -8) {
            return ClientEditRequest.NotificationsRequest(
                confirmNotification,
                rescheduleNotification,
                cancelNotification
            )
        }

        var constructor = constructorRef
        if (constructor == null) {
            // Resolves the constructor that takes the three values, an Int mask and the marker
            // type; it applies the declared defaults wherever a mask bit is set.
            constructor = ClientEditRequest.NotificationsRequest::class.java.getDeclaredConstructor(
                NotificationRequest::class.java,
                NotificationRequest::class.java,
                NotificationRequest::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }

        // Example: a body with only confirm leaves i = -2, so reschedule and cancel fall back to
        // their defaults, which are null in this class.
        return constructor.newInstance(
            confirmNotification,
            rescheduleNotification,
            cancelNotification,
            i,
            null
        )
    }

    /**
     * A null object throws instead of being written as JSON null; callers that need null output
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ClientEditRequest.NotificationsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("confirm")
        nullableNotificationRequestAdapter.toJson(writer, value_.confirmNotification)

        writer.name("reschedule")
        nullableNotificationRequestAdapter.toJson(writer, value_.rescheduleNotification)

        writer.name("cancel")
        nullableNotificationRequestAdapter.toJson(writer, value_.cancelNotification)

        writer.endObject()
    }
}
