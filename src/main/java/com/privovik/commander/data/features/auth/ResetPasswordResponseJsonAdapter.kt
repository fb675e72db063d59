/*
 * Reads and writes ResetPasswordResponse as a JSON object through Moshi, using a String adapter
 * for passwordResetToken and an Int adapter for kind. fromJson collects both fields in nullable
 * locals while walking keys in any order, and it constructs the response only after endObject.
 * Both keys are therefore required, and neither may be JSON null. toJson writes both keys in
 * declaration order.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordResponse>() {

    /**
     * The option order sets the indexes that selectName returns: 0 for passwordResetToken and 1
     * for kind.
     */
    private val options = JsonReader.Options.of("passwordResetToken", "kind")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "passwordResetToken")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "kind")

    override fun fromJson(reader: JsonReader): ResetPasswordResponse {
        var passwordResetToken: String? = null
        var kindInt: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> passwordResetToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "passwordResetToken", "passwordResetToken", reader
                )
                // An explicit null such as "kind": null throws here, while an absent key is
                // reported later as a missing property.
                1 -> kindInt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "kind", "kind", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordResponse(
            passwordResetToken ?: throw Util.missingProperty("passwordResetToken", "passwordResetToken", reader),
            kindInt ?: throw Util.missingProperty("kind", "kind", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passwordResetToken")
        stringAdapter.toJson(writer, value.passwordResetToken)
        writer.name("kind")
        intAdapter.toJson(writer, value.kind)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordResponse)"
}
