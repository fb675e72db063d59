/*
 * Converts BarberEditRequest to and from a JSON object. Strings go through one adapter and the two
 * nested objects through adapters taken from the Moshi instance. fromJson accepts keys in any
 * order and records in a bitmask which ones it saw. It then builds the object with the plain
 * constructor, or, when a key was absent, through the default-arguments constructor found by
 * reflection and cached in constructorRef. The positions in options, the when branches, the mask
 * bits and the constructor parameter order must all agree.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BarberEditRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BarberEditRequest>() {

    /**
     * The index of each name here is what selectName returns, so it picks both the when branch and
     * the mask bit for a key. Reordering this list without the branches misroutes values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("firstName", "lastName", "phone", "email", "notifications", "customerReminder")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableNotificationsRequestAdapter: JsonAdapter<BarberEditRequest.NotificationsRequest?> =
        moshi.adapter(BarberEditRequest.NotificationsRequest::class.java, emptySet(), "notifications")

    private val nullableCustomerReminderRequestAdapter: JsonAdapter<BarberEditRequest.CustomerReminderRequest?> =
        moshi.adapter(BarberEditRequest.CustomerReminderRequest::class.java, emptySet(), "customerReminder")

    @Volatile
    private var constructorRef: Constructor<BarberEditRequest>? = null

    override fun fromJson(reader: JsonReader): BarberEditRequest {
        // All bits start set, and each key seen clears its own bit. A bit still set tells the
        // default-arguments constructor to use that parameter's default. A key present with a JSON
        // null still clears its bit.
        var mask0 = -1
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var email: String? = null
        var notifications: BarberEditRequest.NotificationsRequest? = null
        var customerReminder: BarberEditRequest.CustomerReminderRequest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    notifications = nullableNotificationsRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    customerReminder = nullableCustomerReminderRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                -1 -> {
                    // Keys outside options are skipped together with their whole value, so extra
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All six properties were present; otherwise the synthetic constructor fills in defaults for the missing ones
        if (mask0 == -64) {
            return BarberEditRequest(
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                email = email,
                notifications = notifications,
                customerReminder = customerReminder
            )
        } else {
            // Example: only firstName and email arrive, so bits 0 and 3 clear and mask0 is -10.
            // Bits 1, 2, 4 and 5 stay set, and those four properties take their null defaults. The
            // trailing null passed below fills the marker parameter.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = BarberEditRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BarberEditRequest.NotificationsRequest::class.java,
                    BarberEditRequest.CustomerReminderRequest::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                firstName,
                lastName,
                phone,
                email,
                notifications,
                customerReminder,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BarberEditRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes all six keys in a fixed order even when values are null. Whether null pairs reach
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("notifications")
        nullableNotificationsRequestAdapter.toJson(writer, value.notifications)
        writer.name("customerReminder")
        nullableCustomerReminderRequestAdapter.toJson(writer, value.customerReminder)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BarberEditRequest" + ")"
    }
}
