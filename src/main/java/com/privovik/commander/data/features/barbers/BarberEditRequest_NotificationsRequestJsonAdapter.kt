/*
 * Maps NotificationsRequest to and from a JSON object with the keys reminder, arrived, confirm,
 * reschedule and cancel. The reminder key carries a ReminderRequest, and the other four share one
 * NotificationRequest adapter. fromJson clears one mask bit per key it meets. Once the object
 * closes, it uses the plain constructor if all five keys appeared, or else the default-arguments
 * constructor found by reflection and kept in constructorRef. toJson writes all five keys in the
 * order of options.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.commander.screens.notifications.data.NotificationRequest
import com.privovik.commander.screens.notifications.data.ReminderRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BarberEditRequest_NotificationsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BarberEditRequest.NotificationsRequest>() {

    /**
     * Position in this list is the selectName result, the when branch and the mask bit.
     * barberReminder comes first because reminder is index 0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reminder", "arrived", "confirm", "reschedule", "cancel")

    private val nullableReminderRequestAdapter: JsonAdapter<ReminderRequest?> =
        moshi.adapter(ReminderRequest::class.java, emptySet(), "barberReminder")

    /**
     * Shared by arrived, confirm, reschedule and cancel, since all four hold the same type.
     */
    private val nullableNotificationRequestAdapter: JsonAdapter<NotificationRequest?> =
        moshi.adapter(NotificationRequest::class.java, emptySet(), "arrivedNotification")

    @Volatile
    private var constructorRef: Constructor<BarberEditRequest.NotificationsRequest>? =
        null

    override fun fromJson(reader: JsonReader): BarberEditRequest.NotificationsRequest {
        // Clearing bits 0 to 4 takes -1 to -32, the all-present value tested below.
        var mask0 = -1
        var barberReminder: ReminderRequest? = null
        var arrivedNotification: NotificationRequest? = null
        var confirmNotification: NotificationRequest? = null
        var rescheduleNotification: NotificationRequest? = null
        var cancelNotification: NotificationRequest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    barberReminder = nullableReminderRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    arrivedNotification = nullableNotificationRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // A repeated key overwrites the earlier value. Its bit is already clear, so
                    // the mask does not change.
                    confirmNotification = nullableNotificationRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    rescheduleNotification = nullableNotificationRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    cancelNotification = nullableNotificationRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // An unrecognised key is skipped along with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All five properties were present; otherwise the synthetic constructor fills in defaults for the missing ones
        if (mask0 == -32) {
            return BarberEditRequest.NotificationsRequest(
                barberReminder = barberReminder,
                arrivedNotification = arrivedNotification,
                confirmNotification = confirmNotification,
                rescheduleNotification = rescheduleNotification,
                cancelNotification = cancelNotification
            )
        } else {
            // Example: only reminder and cancel arrive, clearing bits 0 and 4. mask0 is then -18,
            // and the three middle notifications take their null defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = BarberEditRequest.NotificationsRequest::class.java.getDeclaredConstructor(
                    ReminderRequest::class.java,
                    NotificationRequest::class.java,
                    NotificationRequest::class.java,
                    NotificationRequest::class.java,
                    NotificationRequest::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Concurrent first calls may each do the lookup. The last write wins, and every
                // result is the same constructor.
                constructorRef = localConstructor
            }
            // mask0 and a null marker follow the five values, matching the parameter list declared
            // above.
            return localConstructor.newInstance(
                barberReminder,
                arrivedNotification,
                confirmNotification,
                rescheduleNotification,
                cancelNotification,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BarberEditRequest.NotificationsRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All five keys are emitted, null ones included, subject to the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("reminder")
        nullableReminderRequestAdapter.toJson(writer, value.barberReminder)
        writer.name("arrived")
        nullableNotificationRequestAdapter.toJson(writer, value.arrivedNotification)
        writer.name("confirm")
        nullableNotificationRequestAdapter.toJson(writer, value.confirmNotification)
        writer.name("reschedule")
        nullableNotificationRequestAdapter.toJson(writer, value.rescheduleNotification)
        writer.name("cancel")
        nullableNotificationRequestAdapter.toJson(writer, value.cancelNotification)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BarberEditRequest.NotificationsRequest" + ")"
    }
}
