/*
 * Converts ReminderRequest to and from a JSON object with the keys email, phone, push and time.
 * Reading fills four locals and marks in a bit mask which keys were seen. When all four keys
 * arrive, the public constructor is used; otherwise a constructor found once by reflection is
 * called, so that absent fields take their defaults. Writing hands each property to its adapter in
 * a fixed order.
 */
package com.privovik.commander.screens.notifications.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration

class ReminderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderRequest>() {
    /**
     * A name's position in this list is the branch taken in fromJson, from 0 for email up to 3 for
     * time.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "push", "time")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "sendByEmail")
    private val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "reminderStartInMinutes")

    @Volatile
    private var constructorRef: Constructor<ReminderRequest>? = null

    /**
     * A capacity of 37 is the exact length of the text built: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReminderRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ReminderRequest {
        var sendByEmail: Boolean? = null
        var sendByPhone: Boolean? = null
        var sendByPush: Boolean? = null
        var reminderStartInMinutes: Duration? = null
        // All bits start set, and each key read clears its own bit: bit 0 for email, 1 for phone,
        // 2 for push and 3 for time. A JSON null for email still clears bit 0, so null is passed
        // rather than the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sendByEmail = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                1 -> {
                    sendByPhone = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd.toInt())
                }
                2 -> {
                    sendByPush = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb.toInt())
                }
                3 -> {
                    // A JSON null for time throws, naming both the property and the key; an absent
                    // key instead leaves the value to the default.
                    reminderStartInMinutes = durationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reminderStartInMinutes", "time", reader)
                    mask0 = mask0 and (0xfffffff7.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when all four low bits are cleared, meaning every key
        // was present. For {"email":true,"time":...} the mask is 0xfffffff6, so the reflective
        // path runs and phone and push take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return ReminderRequest(
                sendByEmail = sendByEmail,
                sendByPhone = sendByPhone,
                sendByPush = sendByPush,
                reminderStartInMinutes = reminderStartInMinutes as Duration
            )
        } else {
            val localConstructor: Constructor<ReminderRequest> =
                this.constructorRef ?:
                ReminderRequest::class.java.getDeclaredConstructor(java.lang.Boolean::class.java,
                java.lang.Boolean::class.java, java.lang.Boolean::class.java, Duration::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(sendByEmail, sendByPhone, sendByPush,
                reminderStartInMinutes, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReminderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableBooleanAdapter.toJson(writer, value_.sendByEmail)
        writer.name("phone")
        nullableBooleanAdapter.toJson(writer, value_.sendByPhone)
        writer.name("push")
        nullableBooleanAdapter.toJson(writer, value_.sendByPush)
        writer.name("time")
        durationAdapter.toJson(writer, value_.reminderStartInMinutes)
        writer.endObject()
    }
}
