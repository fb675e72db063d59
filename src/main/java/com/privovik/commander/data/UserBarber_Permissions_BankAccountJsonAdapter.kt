/*
 * Reads and writes UserBarber.Permissions.BankAccount as a JSON object of three required booleans:
 * add, view and modify. fromJson keeps each flag nullable until the object ends, then fails on any
 * absent key. toJson always writes all three keys in that order, using one shared boolean adapter.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBarber_Permissions_BankAccountJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserBarber.Permissions.BankAccount>() {
    /**
     * Positions 0 to 2 here are the values selectName returns and the when branches match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add", "view", "modify")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "add")

    /**
     * 56 is 21 for the prefix, 34 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("UserBarber.Permissions.BankAccount")
            append(')') }

    override fun fromJson(reader: JsonReader): UserBarber.Permissions.BankAccount {
        var add: Boolean? = null
        var view: Boolean? = null
        var modify: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is reported right away as an unexpected null. An absent
                // key is caught only after the loop.
                0 -> add = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("add",
                                "add", reader)
                1 -> view = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view",
                                "view", reader)
                2 -> modify = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modify",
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
        // Built only after endObject. With input {"add":true}, this throws for view, the first
        // missing flag checked.
        val result = UserBarber.Permissions.BankAccount(
                add = add ?: throw Util.missingProperty("add", "add", reader),
                view = view ?: throw Util.missingProperty("view", "view", reader),
                modify = modify ?: throw Util.missingProperty("modify", "modify", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserBarber.Permissions.BankAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("add")
        booleanAdapter.toJson(writer, value_.add)
        writer.name("view")
        booleanAdapter.toJson(writer, value_.view)
        writer.name("modify")
        booleanAdapter.toJson(writer, value_.modify)
        writer.endObject()
    }
}
