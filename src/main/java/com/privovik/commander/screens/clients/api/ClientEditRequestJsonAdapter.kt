/*
 * Converts ClientEditRequest to and from JSON with Moshi. fromJson reads keys in any order into
 * locals and clears one mask bit for each key it sees. It then builds the object through the plain
 * constructor when all eight keys arrived, or else through a reflected defaults constructor that
 * takes the mask. toJson writes the eight keys in a fixed order. In both directions, values go
 * through adapters fetched from the Moshi instance once, at construction.
 */
package com.privovik.commander.screens.clients.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientEditRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientEditRequest>() {

    /**
     * Order matters: selectName returns the index of the matched key in this list, and fromJson's
     * branches 0 to 7 and their mask bits follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName", "lastName", "phone", "email", "birthDate", "blockNoShowFromBookNoPay",
        "notes", "notifications"
    )

    /**
     * One adapter serves all five string fields; the third argument only names the property in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "firstName"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isPrepaidOnly"
    )
    private val nullableNotificationsRequestAdapter: JsonAdapter<ClientEditRequest.NotificationsRequest?> =
        moshi.adapter(
            ClientEditRequest.NotificationsRequest::class.java,
            emptySet(),
            "notifications"
        )

    /**
     * Filled on the first read that has a missing key, then reused; threads racing on that first
     * read may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ClientEditRequest>? = null

    override fun toString(): String {
        val stringBuilder = StringBuilder(39)
            .append("GeneratedJsonAdapter(").append("ClientEditRequest").append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): ClientEditRequest {
        // Starts with all bits set; if bit n is still set after the loop, key n was absent and its
        // declared default applies.
        var i = -1
        reader.beginObject()

        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var email: String? = null
        var birthDate: String? = null
        var isPrepaidOnly: Boolean? = null
        var notes: String? = null
        var notifications: ClientEditRequest.NotificationsRequest? = null

        while (reader.hasNext()) {
            // Keys outside options give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so null is passed explicitly rather than
                    // taken as a default.
                    i = i and 0x1.inv()
                }

                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    i = i and 0x2.inv()
                }

                2 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    i = i and 0x4.inv()
                }

                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    i = i and 0x8.inv()
                }

                4 -> {
                    birthDate = nullableStringAdapter.fromJson(reader)
                    i = i and 0x10.inv()
                }

                5 -> {
                    isPrepaidOnly = nullableBooleanAdapter.fromJson(reader)
                    i = i and 0x20.inv()
                }

                6 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    i = i and 0x40.inv()
                }

                7 -> {
                    notifications = nullableNotificationsRequestAdapter.fromJson(reader)
                    i = i and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its eight low bits cleared is -256 (0xFFFFFF00), which is reached only when
        // every key was present; the plain constructor then suffices.
        if (i == -256) {
            return ClientEditRequest(
                firstName,
                lastName,
                phone,
                email,
                birthDate,
                isPrepaidOnly,
                notes,
                notifications
            )
        }

        var constructor = constructorRef
        if (constructor == null) {
            // Must match the class's defaults constructor: the eight properties, then an Int mask,
            // then the marker type.
            constructor = ClientEditRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                ClientEditRequest.NotificationsRequest::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }

        // Example: if only firstName and phone are present, i is -1 with bits 0 and 2 cleared,
        // which is -6, so the other six take their defaults; the trailing null fills the marker
        // slot.
        return constructor.newInstance(
            firstName,
            lastName,
            phone,
            email,
            birthDate,
            isPrepaidOnly,
            notes,
            notifications,
            i,
            null
        )

    }

    override fun toJson(writer: JsonWriter, value_: ClientEditRequest?) {
        if (value_ == null) {
            // A null object is rejected here; wrapping the adapter with nullSafe handles null
            // before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written on every call; null values appear in the output only if the
        // writer serializes nulls.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value_.birthDate)

        writer.name("blockNoShowFromBookNoPay")
        nullableBooleanAdapter.toJson(writer, value_.isPrepaidOnly)

        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)

        writer.name("notifications")
        nullableNotificationsRequestAdapter.toJson(writer, value_.notifications)

        writer.endObject()
    }
}
