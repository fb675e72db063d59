/*
 * Reads and writes CustomerReminderRequest as a JSON object in which barber_reminder holds
 * firstReminder and reminder holds secondReminder, both through one ReminderRequest adapter.
 * fromJson uses the same mask scheme as the other request adapters. It calls the plain constructor
 * when both keys appear, and otherwise the cached default-arguments constructor.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.commander.screens.notifications.data.ReminderRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BarberEditRequest_CustomerReminderRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BarberEditRequest.CustomerReminderRequest>() {

    /**
     * selectName returns 0 for barber_reminder and 1 for reminder, and those indices are the
     * branch and mask bit used below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("barber_reminder", "reminder")

    private val nullableReminderRequestAdapter: JsonAdapter<ReminderRequest?> =
        moshi.adapter(ReminderRequest::class.java, emptySet(), "firstReminder")

    @Volatile
    private var constructorRef: Constructor<BarberEditRequest.CustomerReminderRequest>? =
        null

    override fun fromJson(reader: JsonReader): BarberEditRequest.CustomerReminderRequest {
        // With both keys present, clearing bits 0 and 1 takes -1 to -4. With only reminder
        // present, bit 0 stays set, mask0 is -3, and firstReminder gets its null default.
        var mask0 = -1
        var firstReminder: ReminderRequest? = null
        var secondReminder: ReminderRequest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstReminder = nullableReminderRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    secondReminder = nullableReminderRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both properties were present; otherwise the synthetic constructor fills in defaults for the missing ones
        if (mask0 == -4) {
            return BarberEditRequest.CustomerReminderRequest(
                firstReminder = firstReminder,
                secondReminder = secondReminder
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = BarberEditRequest.CustomerReminderRequest::class.java.getDeclaredConstructor(
                    ReminderRequest::class.java,
                    ReminderRequest::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The final null fills the marker parameter of the default-arguments constructor.
            return localConstructor.newInstance(firstReminder, secondReminder, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BarberEditRequest.CustomerReminderRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written in a fixed order, whichever values are null.
        writer.beginObject()
        writer.name("barber_reminder")
        nullableReminderRequestAdapter.toJson(writer, value.firstReminder)
        writer.name("reminder")
        nullableReminderRequestAdapter.toJson(writer, value.secondReminder)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BarberEditRequest.CustomerReminderRequest" + ")"
    }
}
