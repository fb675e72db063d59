/*
 * Converts JSON objects to and from UserBarber.Permissions.Appointments, reading seven required
 * boolean flags and writing them back under the same keys. fromJson holds each flag in a nullable
 * local while walking the object and builds the value only after the object closes, so every key
 * must be present with a non-null boolean. toJson writes all seven keys in a fixed order. Both
 * directions share one boolean adapter.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_Permissions_AppointmentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserBarber.Permissions.Appointments>() {
    /**
     * The JSON key show_contact_info feeds the showClientInfo property. The order of names here
     * fixes the indices 0 to 6 that selectName returns and the when branches match on, so adding
     * or reordering a key here must be mirrored below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book", "view", "cancel",
            "modify", "history", "blockTime", "show_contact_info")

    /**
     * One adapter serves all seven flags, since each one is a boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "book")

    /**
     * Capacity 57 is the exact length: 21 characters for the prefix, 35 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("UserBarber.Permissions.Appointments")
            append(')') }

    /**
     * Each local stays null until its key is read, which tells a missing key apart from a false
     * value. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): UserBarber.Permissions.Appointments {
        var book: Boolean? = null
        var view: Boolean? = null
        var cancel: Boolean? = null
        var modify: Boolean? = null
        var history: Boolean? = null
        var blockTime: Boolean? = null
        var showClientInfo: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                book = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("book",
                        "book", reader)
            }
            1 -> {
                view = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view",
                        "view", reader)
            }
            2 -> {
                cancel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancel",
                        "cancel", reader)
            }
            3 -> {
                modify = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modify",
                        "modify", reader)
            }
            4 -> {
                history = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("history",
                        "history", reader)
            }
            5 -> {
                blockTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockTime",
                        "blockTime", reader)
            }
            6 -> {
                // Errors name the Kotlin property first and the JSON key second; only this flag
                // has two different names.
                showClientInfo = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("showClientInfo", "show_contact_info", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping both the name and the value keeps the reader on the next key, so extra
                // keys in the input are ignored.
                reader.skipValue()
            }
            else -> {}
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so a missing key fails once the whole object
        // has been read. The error names the first absent flag in constructor order.
        val result = UserBarber.Permissions.Appointments(
            book = book ?: throw Util.missingProperty("book", "book", reader),
            view = view ?: throw Util.missingProperty("view", "view", reader),
            cancel = cancel ?: throw Util.missingProperty("cancel", "cancel", reader),
            modify = modify ?: throw Util.missingProperty("modify", "modify", reader),
            history = history ?: throw Util.missingProperty("history", "history", reader),
            blockTime = blockTime ?: throw Util.missingProperty("blockTime", "blockTime",
                    reader),
            showClientInfo = showClientInfo ?: throw Util.missingProperty("showClientInfo",
                    "show_contact_info", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserBarber.Permissions.Appointments?) {
        if (value_ == null) {
            // Null is rejected here rather than written as JSON null. Callers that need null must
            // wrap this adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        booleanAdapter.toJson(writer, value_.book)
        writer.name("view")
        booleanAdapter.toJson(writer, value_.view)
        writer.name("cancel")
        booleanAdapter.toJson(writer, value_.cancel)
        writer.name("modify")
        booleanAdapter.toJson(writer, value_.modify)
        writer.name("history")
        booleanAdapter.toJson(writer, value_.history)
        writer.name("blockTime")
        booleanAdapter.toJson(writer, value_.blockTime)
        writer.name("show_contact_info")
        booleanAdapter.toJson(writer, value_.showClientInfo)
        writer.endObject()
    }
}
