/*
 * Converts UserBarber.Permissions.Profile to and from JSON holding two boolean flags, view and
 * modify, both required and non-null. During fromJson each flag sits in a nullable local, so a
 * missing key can be told apart from false. The value is built after endObject, and toJson always
 * writes both keys in a fixed order.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_Permissions_ProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserBarber.Permissions.Profile>() {
    /**
     * The order of these names fixes the indices 0 and 1 used by the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("view", "modify")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "view")

    /**
     * 52 is the exact length: 21 for the prefix, 30 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("UserBarber.Permissions.Profile")
            append(')') }

    override fun fromJson(reader: JsonReader): UserBarber.Permissions.Profile {
        var view: Boolean? = null
        var modify: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    view = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view",
                                    "view", reader)
                }
                1 -> {
                    modify = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modify",
                                    "modify", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys such as {"delete":true} are consumed whole, nested values
                    // included, and leave no trace in the result.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        val result = UserBarber.Permissions.Profile(
            view = view ?: throw Util.missingProperty("view", "view", reader),
            modify = modify ?: throw Util.missingProperty("modify", "modify", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserBarber.Permissions.Profile?) {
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
