/*
 * Maps NotificationRequest to and from a JSON object whose keys "email", "phone" and "push" hold
 * nullable booleans. fromJson keeps each known key's value and clears one mask bit per key it
 * sees, then chooses a constructor from that mask. toJson writes the three keys in a fixed order.
 */
package com.privovik.commander.screens.notifications.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationRequest>() {
    /**
     * The index order sets the when branches in fromJson: 0 is email, 1 is phone and 2 is push.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "push")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "sendByEmail")

    /**
     * Filled on first use. Volatile makes the cached constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationRequest>? = null

    /**
     * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("NotificationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationRequest {
        var sendByEmail: Boolean? = null
        var sendByPhone: Boolean? = null
        var sendByPush: Boolean? = null
        // All bits start set. Bit 0, 1 or 2 is cleared when its key appears, even if the JSON
        // value is null.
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
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three keys were present. For {"phone": true} the mask ends at
        // 0xfffffffd, so the else branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            return NotificationRequest(
                sendByEmail = sendByEmail,
                sendByPhone = sendByPhone,
                sendByPush = sendByPush
            )
        } else {
            // Kotlin's default-argument constructor takes the three values, the mask and a marker.
            // Each set bit makes its parameter use its declared default.
            val localConstructor: Constructor<NotificationRequest> =
                this.constructorRef ?:
                NotificationRequest::class.java.getDeclaredConstructor(java.lang.Boolean::class.java,
                java.lang.Boolean::class.java, java.lang.Boolean::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(sendByEmail, sendByPhone, sendByPush, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // When a value is null, Moshi's writer drops its name unless serializeNulls is on.
        writer.beginObject()
        writer.name("email")
        nullableBooleanAdapter.toJson(writer, value_.sendByEmail)
        writer.name("phone")
        nullableBooleanAdapter.toJson(writer, value_.sendByPhone)
        writer.name("push")
        nullableBooleanAdapter.toJson(writer, value_.sendByPush)
        writer.endObject()
    }
}
