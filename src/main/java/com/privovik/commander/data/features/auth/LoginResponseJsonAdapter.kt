/*
 * Converts LoginResponse to and from a JSON object with Moshi, passing the token to a String
 * adapter and the user to a UserDto adapter, both taken from the supplied Moshi instance. Reading
 * fills two nullable locals as keys arrive in any order. It builds the response only after the
 * object closes, so a missing or null key fails with a JsonDataException instead of producing a
 * partial object.
 */
package com.privovik.commander.data.features.auth

import com.privovik.commander.data.UserDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(${"LoginResponse"})"

    /**
     * These indexes match the branches in fromJson: 0 is token and 1 is user.
     */
    private val options = JsonReader.Options.of("token", "user")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")
    private val userDtoAdapter = moshi.adapter<UserDto>(UserDto::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): LoginResponse {
        reader.beginObject()
        var string: String? = null
        var dto: UserDto? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, so both the
            // name and its value are skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> string = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token", "token", reader
                )

                1 -> dto = userDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "user", "user", reader
                )
            }
        }
        reader.endObject()
        return LoginResponse(
            token = string ?: throw Util.missingProperty("token", "token", reader),
            user = dto ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("user")
        userDtoAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
