/*
 * Maps UserBarber.Permissions.Clients to and from a JSON object with two required boolean keys,
 * view and modify, which share one boolean adapter. fromJson reads the keys in any order, ignores
 * unknown ones and builds the value only after the object closes. toJson writes view and then
 * modify.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_Permissions_ClientsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserBarber.Permissions.Clients>() {
    private val options: JsonReader.Options = JsonReader.Options.of("view", "modify")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "view")

    /**
     * 52 is 21 prefix characters, plus 30 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("UserBarber.Permissions.Clients").append(')') }

    override fun fromJson(reader: JsonReader): UserBarber.Permissions.Clients {
        var view: Boolean? = null
        var modify: Boolean? = null
        reader.beginObject()
        // A repeated key is read again, and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> view = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view",
                                "view", reader)
                1 -> modify = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modify",
                                "modify", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // For {"view":false}, the loop ends with modify still null, so this throws a
        // missing-property error for modify.
        val result = UserBarber.Permissions.Clients(
                view = view ?: throw Util.missingProperty("view", "view", reader),
                modify = modify ?: throw Util.missingProperty("modify", "modify", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserBarber.Permissions.Clients?) {
        // A null value is refused. Wrapping this adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("view")
        booleanAdapter.toJson(writer, value_.view)
        writer.name("modify")
        booleanAdapter.toJson(writer, value_.modify)
        writer.endObject()
    }
}
