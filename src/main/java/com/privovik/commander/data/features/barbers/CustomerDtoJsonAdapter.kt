/*
 * Converts CustomerDto objects to and from JSON objects with Moshi. Reading matches each key by
 * its position in a fixed name table and hands the value to an adapter that was fetched once from
 * the Moshi instance at construction. Each field is collected into a local nullable, required
 * fields are rejected when null or absent, and a bit mask records whether photos, appointments and
 * notifications appeared. When all three appeared the primary constructor is called directly;
 * otherwise a cached reflective constructor lets the class defaults fill the gaps. Writing emits
 * every field in the same order, storing the property isPrepaidOnly under the JSON key
 * blockNoShowFromBookNoPay.
 */
package com.privovik.commander.data.features.barbers

import com.privovik.commander.data.UserDto
import com.privovik.commander.data.features.appointments.AppointmentDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

@Suppress("RedundantNullableReturnType")
class CustomerDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerDto>() {
    /**
     * selectName returns the index of a matched key in this table, so this order must stay in step
     * with the branch numbers in fromJson and with mask bits 12 to 14; reordering it would route
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "notes",
            "firstName",
            "lastName",
            "birthDate",
            "blockNoShowFromBookNoPay",
            "user",
            "phone",
            "email",
            "gender",
            "emailVerified",
            "phoneVerified",
            "photos",
            "appointments",
            "notifications",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    /**
     * One String? adapter serves notes, firstName, lastName, phone, email and gender, even though
     * it carries the single label notes.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "notes",
        )
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(
            LocalDate::class.java,
            emptySet(),
            "birthDate",
        )
    /**
     * Resolved for the primitive boolean and shared by isPrepaidOnly, emailVerified and
     * phoneVerified.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isPrepaidOnly",
        )
    private val nullableUserDtoAdapter: JsonAdapter<UserDto?> =
        moshi.adapter(
            UserDto::class.java,
            emptySet(),
            "user",
        )
    /**
     * newParameterizedType keeps the element type, so Moshi returns an adapter that reads each
     * element as a CustomerPhotoDto rather than as a raw list.
     */
    private val listOfCustomerPhotoDtoAdapter: JsonAdapter<List<CustomerPhotoDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CustomerPhotoDto::class.java,
            ),
            emptySet(),
            "photos",
        )
    private val listOfAppointmentDtoAdapter: JsonAdapter<List<AppointmentDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AppointmentDto::class.java,
            ),
            emptySet(),
            "appointments",
        )
    private val nullableNotificationsResponseAdapter: JsonAdapter<CustomerDto.NotificationsResponse?> =
        moshi.adapter(
            CustomerDto.NotificationsResponse::class.java,
            emptySet(),
            "notifications",
        )

    /**
     * Caches the reflective default-argument constructor across calls. Two threads racing on the
     * first lookup each find it and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<CustomerDto>? = null

    @Suppress("RedundantNullableReturnType")
    override fun fromJson(reader: JsonReader): CustomerDto? {
        reader.beginObject()
        var id: String? = null
        var notes: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var birthDate: LocalDate? = null
        var isPrepaidOnly: Boolean? = null
        var user: UserDto? = null
        var phone: String? = null
        var email: String? = null
        var gender: String? = null
        var emailVerified: Boolean? = null
        var phoneVerified: Boolean? = null
        var photos: List<CustomerPhotoDto>? = null
        var appointments: List<AppointmentDto>? = null
        var notifications: CustomerDto.NotificationsResponse? = null
        // Starts with every bit set. Bits 12, 13 and 14 are cleared when photos, appointments and
        // notifications are read, matching their parameter positions in the CustomerDto
        // constructor. A bit left set tells the reflective constructor to use that parameter's
        // default.
        var mask0 = -1
        // A key repeated in the input overwrites the earlier value. Required fields are not
        // checked until the whole object has been read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here at once with unexpectedNull, while a missing
                    // id fails later with missingProperty, so the two cases give different errors.
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    birthDate = nullableLocalDateAdapter.fromJson(reader)
                }

                5 -> {
                    // The JSON key blockNoShowFromBookNoPay fills the property isPrepaidOnly, and
                    // the error names both.
                    isPrepaidOnly =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isPrepaidOnly",
                                "blockNoShowFromBookNoPay",
                                reader
                            )
                }

                6 -> {
                    user = nullableUserDtoAdapter.fromJson(reader)
                }

                7 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    emailVerified =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "emailVerified",
                                "emailVerified",
                                reader
                            )
                }

                11 -> {
                    phoneVerified =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "phoneVerified",
                                "phoneVerified",
                                reader
                            )
                }

                12 -> {
                    photos =
                        listOfCustomerPhotoDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("photos", "photos", reader)
                    // Bit 12 is cleared only after a non-null list has been read, because a null
                    // list throws first.
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    appointments =
                        listOfAppointmentDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "appointments",
                                "appointments",
                                reader
                            )
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    notifications = nullableNotificationsResponseAdapter.fromJson(reader)

                    // notifications may be null and still clears bit 14, so an explicit JSON null
                    // is passed to the constructor as null instead of being replaced by the
                    // default.
                    mask0 = mask0 and 0x4000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the table are consumed together with their values, so unknown
                    // fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -28673 is -1 with 0x7000 cleared, meaning all three keys were present. For example,
        // input without notifications leaves mask0 at -1 with 0x3000 cleared, which is -12289, so
        // the reflective branch runs with bit 14 still set.
        if (mask0 == -28673) {
            // Reaching this branch means photos and appointments were read without throwing, so
            // they are non-null and the casts only drop nullability.
            @Suppress("CAST_NEVER_SUCCEEDS")
            return CustomerDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                notes = notes,
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate,
                isPrepaidOnly = isPrepaidOnly ?: throw Util.missingProperty(
                    "isPrepaidOnly",
                    "blockNoShowFromBookNoPay",
                    reader
                ),
                user = user,
                phone = phone,
                email = email,
                gender = gender,
                emailVerified = emailVerified ?: throw Util.missingProperty(
                    "emailVerified", "emailVerified",
                    reader
                ),
                phoneVerified = phoneVerified ?: throw Util.missingProperty(
                    "phoneVerified", "phoneVerified",
                    reader
                ),
                photos = photos as List<CustomerPhotoDto>,
                appointments = appointments as List<AppointmentDto>,
                notifications = notifications,
            )
        } else {
            // The Kotlin default-argument constructor takes the 15 properties, then an Int mask,
            // then a DefaultConstructorMarker. It is looked up once and kept in constructorRef.
            val localConstructor = constructorRef
                ?: CustomerDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    LocalDate::class.java, Boolean::class.javaPrimitiveType, UserDto::class.java,
                    String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, List::class.java,
                    List::class.java,
                    CustomerDto.NotificationsResponse::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Absent photos or appointments arrive here as null, but their set mask bits make the
            // constructor substitute the defaults. Required fields still throw missingProperty
            // before the call is made.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                notes,
                firstName,
                lastName,
                birthDate,
                isPrepaidOnly ?: throw Util.missingProperty(
                    "isPrepaidOnly",
                    "blockNoShowFromBookNoPay",
                    reader
                ),
                user,
                phone,
                email,
                gender,
                emailVerified ?: throw Util.missingProperty(
                    "emailVerified", "emailVerified",
                    reader
                ),
                phoneVerified ?: throw Util.missingProperty(
                    "phoneVerified", "phoneVerified",
                    reader
                ),
                photos,
                appointments,
                notifications,
                mask0,
                /* DefaultConstructorMarker */
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomerDto?) {
        if (value_ == null) {
            // Null is rejected, so a caller that may hold null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nulls included; whether a null-valued name actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("birthDate")
        nullableLocalDateAdapter.toJson(writer, value_.birthDate)
        // The property isPrepaidOnly goes back out under the same key it was read from, so reading
        // and writing stay symmetric.
        writer.name("blockNoShowFromBookNoPay")
        booleanAdapter.toJson(writer, value_.isPrepaidOnly)
        writer.name("user")
        nullableUserDtoAdapter.toJson(writer, value_.user)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("emailVerified")
        booleanAdapter.toJson(writer, value_.emailVerified)
        writer.name("phoneVerified")
        booleanAdapter.toJson(writer, value_.phoneVerified)
        writer.name("photos")
        listOfCustomerPhotoDtoAdapter.toJson(writer, value_.photos)
        writer.name("appointments")
        listOfAppointmentDtoAdapter.toJson(writer, value_.appointments)
        writer.name("notifications")
        nullableNotificationsResponseAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the label's length: 21 characters, plus 11 for CustomerDto,
     * plus 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(33).append("GeneratedJsonAdapter(").append("CustomerDto").append(
            ')'
        ).toString()
}
