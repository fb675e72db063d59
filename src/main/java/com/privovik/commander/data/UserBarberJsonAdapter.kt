/*
 * Converts UserBarber objects to and from JSON with Moshi. Three fields have different names on
 * each side: token maps to timezone, bookingInterval to bookingInternalInMinutes, and
 * trackEmployeeTime to timeTrackingEnabled. Nested objects and primitives go to adapters taken
 * from the Moshi instance at construction. fromJson reads keys into locals and records in a bit
 * mask which defaulted constructor parameters appeared. If all of them appeared it calls the
 * constructor directly; otherwise it calls Kotlin's default-argument constructor through
 * reflection, so absent ones take their declared defaults.
 */
package com.privovik.commander.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration

/**
 * Every delegate adapter is resolved once here, so a type the Moshi instance cannot adapt, such as
 * Duration without a registered adapter, fails when this adapter is built rather than on the first
 * read.
 */
public class UserBarberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBarber>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so this order must
     * match the when branches: 0 is id, 13 is bookingInterval, 17 is trackEmployeeTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
        "phone", "email", "instagramUserId", "instagram", "shortLink", "photos", "shop",
        "defaultServiceId", "token", "allowMultipleServices", "bookingInterval", "notifications",
        "customerReminder", "permissions", "trackEmployeeTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * This is the same String type as stringAdapter but typed nullable, so a JSON null comes back
     * as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "firstName")

    private val listOfPhotoAdapter: JsonAdapter<List<UserBarber.Photo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserBarber.Photo::class.java),
        emptySet(), "photos")

    private val shopAdapter: JsonAdapter<UserBarber.Shop> = moshi.adapter(UserBarber.Shop::class.java,
        emptySet(), "shop")

    /**
     * This is requested for the primitive boolean type, matching the primitive parameter in the
     * reflective constructor lookup below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "allowMultipleServices")

    /**
     * The label passed as the third argument only appears in lookup error messages; it is not the
     * JSON key, which is bookingInterval.
     */
    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
        emptySet(), "bookingInternalInMinutes")

    private val notificationsResponseAdapter: JsonAdapter<UserBarber.NotificationsResponse> =
        moshi.adapter(UserBarber.NotificationsResponse::class.java, emptySet(), "notifications")

    private val customerReminderResponseAdapter: JsonAdapter<UserBarber.CustomerReminderResponse> =
        moshi.adapter(UserBarber.CustomerReminderResponse::class.java, emptySet(), "customerReminder")

    private val permissionsAdapter: JsonAdapter<UserBarber.Permissions> = moshi.adapter(
        UserBarber.Permissions::class.java, emptySet(), "permissions")

    /**
     * This uses the boxed Boolean type, so trackEmployeeTime may be null and is passed to the
     * constructor as an object.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "timeTrackingEnabled")

    /**
     * Holds the default-argument constructor, looked up on the first fromJson that lacks some
     * optional key and reused afterwards. Volatile makes a stored value visible across threads;
     * concurrent first calls at worst each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserBarber>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UserBarber").append(')')
    }

    override fun fromJson(reader: JsonReader): UserBarber {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var email: String? = null
        var instagramUserId: String? = null
        var instagram: String? = null
        var shortLink: String? = null
        var photos: List<UserBarber.Photo>? = null
        var shop: UserBarber.Shop? = null
        var defaultServiceId: String? = null
        var token: String? = null
        // This false reaches UserBarber only on the fast path, where key 12 was present and
        // overwrote it. On the slow path its bit stays set and the constructor substitutes its own
        // default.
        var allowMultipleServices: Boolean? = false
        var bookingInternalInMinutes: Duration? = null
        var notifications: UserBarber.NotificationsResponse? = null
        var customerReminder: UserBarber.CustomerReminderResponse? = null
        var permissions: UserBarber.Permissions? = null
        var timeTrackingEnabled: Boolean? = null

        // Each bit cleared marks a defaulted parameter that was present in the JSON.
        var mask: Int = -1
        // Bit n of mask belongs to option index n. Example: JSON with only id, photos, shop,
        // notifications, customerReminder and permissions clears bits 0 and 8, giving 0xfffffefe,
        // so the slow path runs.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the local and clears an already-cleared bit again, so the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A null id throws at once, naming the property, the JSON key and the reader
                    // path. The bit is cleared only after a non-null read, which lets the fast
                    // path cast id unchecked.
                    id = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    instagramUserId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    instagram = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    shortLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    photos = listOfPhotoAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("photos", "photos", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                // shop has no default, so it has no mask bit. A null value throws here, and an
                // absent key throws missingProperty after the object ends.
                9 -> shop = shopAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("shop", "shop", reader)
                10 -> {
                    defaultServiceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    allowMultipleServices = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("allowMultipleServices", "allowMultipleServices", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    // Error messages carry both the Kotlin property name and the JSON key
                    // bookingInterval, since the two differ.
                    bookingInternalInMinutes = durationAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookingInternalInMinutes", "bookingInterval", reader)
                    mask = mask and 0xffffdfff.toInt()
                }

                // notifications, customerReminder and permissions follow the same required pattern
                // as shop, so bits 14 to 16 are never cleared.
                14 -> notifications = notificationsResponseAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("notifications", "notifications", reader)

                15 -> customerReminder = customerReminderResponseAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("customerReminder", "customerReminder", reader)

                16 -> permissions = permissionsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("permissions", "permissions", reader)

                17 -> {
                    timeTrackingEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }

                -1 -> {
                    // Keys not in options are consumed and dropped, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffdc200 has exactly bits 0 to 8, 10 to 13 and 17 cleared, which are the fourteen
        // defaulted parameters. Equality means every one of them appeared, so the plain
        // constructor gets real values for all arguments.
        if (mask == 0xfffdc200.toInt()) {
            // timezone is filled from the JSON key token.
            return UserBarber(
                id = id as String,
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                email = email,
                instagramUserId = instagramUserId,
                instagram = instagram,
                shortLink = shortLink,
                photos = photos as List<UserBarber.Photo>,
                shop = shop ?: throw Util.missingProperty("shop", "shop", reader),
                defaultServiceId = defaultServiceId,
                timezone = token,
                allowMultipleServices = allowMultipleServices!!,
                bookingInternalInMinutes = bookingInternalInMinutes as Duration,
                notifications = notifications ?: throw Util.missingProperty("notifications", "notifications", reader),
                customerReminder = customerReminder ?: throw Util.missingProperty("customerReminder", "customerReminder", reader),
                permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                timeTrackingEnabled = timeTrackingEnabled,
            )
        }

        // The parameter types mirror UserBarber's primary constructor in order, then the Int mask
        // and the marker Kotlin appends to default-argument constructors. Any change to that
        // constructor must be matched here, or getDeclaredConstructor throws
        // NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<UserBarber> = this.constructorRef ?: UserBarber::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, UserBarber.Shop::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Duration::class.java, UserBarber.NotificationsResponse::class.java, UserBarber.CustomerReminderResponse::class.java, UserBarber.Permissions::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent optional values go in as null or false placeholders, and the set bits in mask
        // tell the constructor to replace them with declared defaults. The four required objects
        // are checked only here, after the whole object has been read.
        return localConstructor.newInstance(
            id,
            firstName,
            lastName,
            phone,
            email,
            instagramUserId,
            instagram,
            shortLink,
            photos,
            shop ?: throw Util.missingProperty("shop", "shop", reader),
            defaultServiceId,
            token,
            allowMultipleServices,
            bookingInternalInMinutes,
            notifications ?: throw Util.missingProperty("notifications", "notifications", reader),
            customerReminder ?: throw Util.missingProperty("customerReminder", "customerReminder", reader),
            permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
            timeTrackingEnabled,
            mask,
            null
        )
    }

    /**
     * Writes all eighteen properties in a fixed order under the same JSON names fromJson reads.
     * Whether a null nullable field appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserBarber?) {
        if (value_ == null) {
            // A null top-level value is rejected; wrapping with nullSafe is the route for nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("instagramUserId")
        nullableStringAdapter.toJson(writer, value_.instagramUserId)
        writer.name("instagram")
        nullableStringAdapter.toJson(writer, value_.instagram)
        writer.name("shortLink")
        nullableStringAdapter.toJson(writer, value_.shortLink)
        writer.name("photos")
        listOfPhotoAdapter.toJson(writer, value_.photos)
        writer.name("shop")
        shopAdapter.toJson(writer, value_.shop)
        writer.name("defaultServiceId")
        nullableStringAdapter.toJson(writer, value_.defaultServiceId)
        writer.name("token")
        // timezone is written under token, mirroring fromJson so the value survives a round trip.
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("allowMultipleServices")
        booleanAdapter.toJson(writer, value_.allowMultipleServices)
        writer.name("bookingInterval")
        // bookingInternalInMinutes is written under bookingInterval through the same Duration
        // adapter fromJson uses.
        durationAdapter.toJson(writer, value_.bookingInternalInMinutes)
        writer.name("notifications")
        notificationsResponseAdapter.toJson(writer, value_.notifications)
        writer.name("customerReminder")
        customerReminderResponseAdapter.toJson(writer, value_.customerReminder)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.name("trackEmployeeTime")
        // timeTrackingEnabled goes out under trackEmployeeTime, the key fromJson maps back to it.
        nullableBooleanAdapter.toJson(writer, value_.timeTrackingEnabled)
        writer.endObject()
    }
}
