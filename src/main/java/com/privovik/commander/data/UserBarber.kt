/*
 * Models a barber user record, with its shop, notification settings, customer reminders and
 * permission flags, which Moshi reads from JSON through generated adapters and Android passes
 * between components as a Parcelable. Each nested type writes its fields to a Parcel by hand and
 * reads them back, in the same order, in a secondary constructor. Each CREATOR companion delegates
 * to that constructor. UserBarber's writeToParcel and CREATOR chain through the nested types in
 * one fixed sequence, so the whole tree travels as a single flat stream. Display names, domain
 * notification lists and feature flags are computed from the parsed fields and are never stored in
 * either format.
 */
package com.privovik.commander.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.screens.notifications.data.NotificationResponse
import com.privovik.commander.screens.notifications.data.ReminderResponse
import com.privovik.commander.screens.notifications.data.toDomain
import com.privovik.commander.screens.notifications.entity.Notification
import com.privovik.commander.screens.notifications.entity.Reminder
import com.privovik.common.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZoneId
import java.util.Currency
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/**
 * With generated adapters, a key missing from the JSON takes the Kotlin default, so a missing
 * firstName becomes "" while an explicit null stays null. shop, notifications, customerReminder
 * and permissions have no default, so they must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class UserBarber(
    @Json(name = "id") val id: String = "",
    @Json(name = "firstName") val firstName: String? = "",
    @Json(name = "lastName") val lastName: String? = "",
    @Json(name = "phone") val phone: String? = "",
    @Json(name = "email") val email: String? = "",
    @Json(name = "instagramUserId") val instagramUserId: String? = "",
    @Json(name = "instagram") val instagram: String? = "",
    @Json(name = "shortLink") val shortLink: String? = "",
    @Json(name = "photos") val photos: List<Photo> = listOf(),
    @Json(name = "shop") val shop: Shop,
    @Json(name = "defaultServiceId") val defaultServiceId: String? = "",
    @Json(name = "token") val timezone: String? = "",
    @Json(name = "allowMultipleServices") val allowMultipleServices: Boolean = false,
    @Json(name = "bookingInterval") val bookingInternalInMinutes: Duration = Duration.ofMinutes(0),
    @Json(name = "notifications") val notifications: NotificationsResponse,
    @Json(name = "customerReminder") val customerReminder: CustomerReminderResponse,
    @Json(name = "permissions") val permissions: Permissions,
    @Json(name = "trackEmployeeTime") val timeTrackingEnabled: Boolean? = false
) : Parcelable {

    /**
     * Shortens the name to the first name plus the last initial, uppercased in the device locale;
     * "John" and "smith" give "John S.". If either part is null or blank it uses fullName instead,
     * so "John" with a blank last name gives "John".
     */
    val shortName: String
        get() {
            // The null-safe `== true` checks let lastName be smart-cast to non-null below, so
            // first() cannot hit an empty string here.
            return if (firstName?.isNotBlank() == true && lastName?.isNotBlank() == true) {
                "$firstName ${lastName.first().uppercase(Locale.getDefault())}."
            } else {
                fullName
            }
        }

    /**
     * Joins the first character of each name without changing case; "john" and "Smith" give "jS",
     * and two null names give an empty string.
     */
    val initials: String
        get() = firstName?.firstOrNull()?.toString().orEmpty() + lastName?.firstOrNull()?.toString().orEmpty()

    /**
     * Trimming removes the joining space when one part is missing; null first name with "Smith"
     * gives "Smith", and both null give "".
     */
    val fullName get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
    /**
     * Builds a new list on every access, in the order arrived, cancel, confirm, reschedule, which
     * differs from the field order in NotificationsResponse. Each entry is tagged with its
     * Notification.Type.
     */
    val domainNotifications get() = listOf(
        notifications.arrivedNotification.toDomain(Notification.Type.ARRIVED),
        notifications.cancelNotification.toDomain(Notification.Type.CANCEL),
        notifications.confirmNotification.toDomain(Notification.Type.CONFIRM),
        notifications.rescheduleNotification.toDomain(Notification.Type.RESCHEDULE)
    )

    /**
     * Combines the barber's own reminder from notifications with the two customer reminders,
     * tagged BARBER, CLIENT_1ST and CLIENT_2ND in that order.
     */
    val domainReminders get() = listOf(
        notifications.barberReminder.toDomain(Reminder.Type.BARBER),
        customerReminder.firstReminder.toDomain(Reminder.Type.CLIENT_1ST),
        customerReminder.secondReminder.toDomain(Reminder.Type.CLIENT_2ND)
    )

    /**
     * Evaluated once when the object is built, not on each read. It is outside the constructor, so
     * it is neither parcelled nor part of equals, and each instance recomputes it from shop and
     * permissions.
     */
    val hasRegister = shop.isRental && permissions.register.view
    /**
     * Both the user flag and the shop flag must be exactly true; a null on either side counts as
     * disabled.
     */
    val isTimeTrackingEnabled = timeTrackingEnabled == true && shop.timeTrackingEnabled == true

    /**
     * The cents amount is paired with the shop's currency, so every caller prices in the shop's
     * currency, not the device locale.
     */
    fun shopCurrencyMoney(cents: Long) = Money(shop.currency, cents)

    /**
     * Shop settings nested in the user JSON. Its Parcelable code is written by hand, so every new
     * field must be added to writeToParcel and the Parcel constructor in the same position.
     */
    @JsonClass(generateAdapter = true)
    data class Shop(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "timezone") val zoneId: ZoneId,
        @Json(name = "brandId") val brandId: String,
        @Json(name = "address") val address: Address,
        @Json(name = "readerLocationId") val readerLocationId: String?,
        @Json(name = "photos") val photos: List<Photo> = emptyList(),
        @Json(name = "paymentProcessorReader") val readerPaymentProcessor: ReaderPaymentProcessor,
        @Json(name = "bookingInterval") val bookingInterval: Duration,
        @Json(name = "minServiceLen") val minimalServiceLength: Duration,
        @Json(name = "minInterval") val minimalInterval: Duration,
        @Json(name = "currency") val currency: Currency,
        @Json(name = "cashTipsEnabled") val cashTipsEnabled: Boolean,
        @Json(name = "readerTipsEnabled") val readerTipsEnabled: Boolean,
        @Json(name = "giftCardTipsEnabled") val giftCardTipsEnabled: Boolean,
        @Json(name = "splitPaymentsEnabled") val splitPaymentsEnabled: Boolean,
        @Json(name = "readerlessPos") val thirdPartyPos: Boolean,
        @Json(name = "kind") val kind: Int,
        @Json(name = "timeTrackingEnabled") val timeTrackingEnabled: Boolean? = false,
        @Json(name = "requiresWaiver") val requiresWaiver: Boolean? = false,
    ) : Parcelable {
        // Maps the raw kind code once at construction: 0 is Rental, 1 is Commission, and any other
        // value, such as 2 or -1, becomes Unknown instead of failing.
        val type: Type = when (kind) {
            0 -> Type.Rental
            1 -> Type.Commission
            else -> Type.Unknown
        }
        // Derived from type, so only kind 0 counts as a rental shop. UserBarber.hasRegister
        // depends on this.
        val isRental = type == Type.Rental

        @JsonClass(generateAdapter = true)
        data class Address(
            @Json(name = "city") val city: String
        ) : Parcelable {
            /**
             * Reads the single city string written by writeToParcel. The `!!` throws if a null
             * string was read at this position.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(city)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Shop's Parcel constructor and writeToParcel call this creator directly to read and
             * write an Address inline, with no class marker in the stream.
             */
            companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel): Address {
                    return Address(parcel)
                }

                override fun newArray(size: Int): Array<Address?> {
                    return arrayOfNulls(size)
                }
            }
        }

        enum class Type {
            Rental,
            Commission,
            Unknown
        }

        // Reads fields in exactly the order Shop.writeToParcel writes them; any mismatch shifts
        // every later read, and casts or valueOf then throw. Each Boolean is an int where nonzero
        // means true. The two nullable flags are read as a presence int followed by a value int
        // only when present.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as ZoneId,
            parcel.readString()!!,
            Address.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            (1..parcel.readInt()).map {
                // The lambda ignores its index and reads one Photo per step of 1..count. A count
                // of 0 gives an empty range and an empty list, and a count of 3 reads three Photos
                // in sequence.
                Photo.CREATOR.createFromParcel(parcel)
            },
            ReaderPaymentProcessor.valueOf(parcel.readString()!!),
            parcel.readSerializable() as Duration,
            parcel.readSerializable() as Duration,
            parcel.readSerializable() as Duration,
            parcel.readSerializable() as Currency,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        )

        // Moshi maps the lowercase JSON strings "stripe" and "payworks" through the @Json names.
        // The parcel stores the Kotlin constant name instead, such as "STRIPE", which valueOf in
        // the Parcel constructor expects.
        @JsonClass(generateAdapter = false)
        enum class ReaderPaymentProcessor {
            @Json(name = "stripe") STRIPE,
            @Json(name = "payworks") PAYWORKS
        }

        // Defines the layout that the Parcel constructor must mirror. Strings and Serializable
        // values go first, then five Boolean ints, kind, and two presence-tagged nullable
        // Booleans.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeSerializable(zoneId)
            parcel.writeString(brandId)
            // The address is written inline through its own writeToParcel, so the Parcel
            // constructor must read it with Address.CREATOR at this same point.
            address.writeToParcel(parcel, flags)
            parcel.writeString(readerLocationId)
            // The list length comes first so the reader knows how many Photo records follow.
            parcel.writeInt(photos.size)
            photos.forEach {
                it.writeToParcel(parcel, flags)
            }
            // Stores the enum constant's name, not its ordinal, so reordering the constants does
            // not break parcels written by the same build.
            parcel.writeString(readerPaymentProcessor.name)
            parcel.writeSerializable(bookingInterval)
            parcel.writeSerializable(minimalServiceLength)
            parcel.writeSerializable(minimalInterval)
            parcel.writeSerializable(currency)
            // Booleans are encoded as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (cashTipsEnabled) 1 else 0)
            parcel.writeInt(if (readerTipsEnabled) 1 else 0)
            parcel.writeInt(if (giftCardTipsEnabled) 1 else 0)
            parcel.writeInt(if (splitPaymentsEnabled) 1 else 0)
            parcel.writeInt(if (thirdPartyPos) 1 else 0)
            parcel.writeInt(kind)
            // Null writes a single 0. A value writes 1 followed by the flag, so true becomes 1,1
            // and false becomes 1,0. This keeps null distinct from false after a round trip.
            if (timeTrackingEnabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (timeTrackingEnabled) 1 else 0)
            }
            if (requiresWaiver == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (requiresWaiver) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Used both by the Android framework and by UserBarber's CREATOR, which reads a Shop
        // inline from the middle of the user's stream.
        companion object CREATOR : Parcelable.Creator<Shop> {
            override fun createFromParcel(parcel: Parcel): Shop {
                return Shop(parcel)
            }

            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A single photo URL. It is used in the user's photo list and in the shop's photo list, and
     * both lists are parcelled with a count prefix.
     */
    @JsonClass(generateAdapter = true)
    data class Photo(
        @Json(name = "url") val url: String
    ) : Parcelable {
        /**
         * The `!!` throws if the string read here is null.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Photo> {
            override fun createFromParcel(parcel: Parcel): Photo {
                return Photo(parcel)
            }

            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups the barber's reminder with the four appointment notification settings. Both parcel
     * methods process the fields in the order reminder, arrived, confirm, reschedule, cancel.
     */
    @JsonClass(generateAdapter = true)
    data class NotificationsResponse(
        @Json(name = "reminder") val barberReminder: ReminderResponse,
        @Json(name = "arrived") val arrivedNotification: NotificationResponse,
        @Json(name = "confirm") val confirmNotification: NotificationResponse,
        @Json(name = "reschedule") val rescheduleNotification: NotificationResponse,
        @Json(name = "cancel") val cancelNotification: NotificationResponse
    ) : Parcelable {

        /**
         * Gets each nested type's creator through kotlinx.parcelize's parcelableCreator and reads
         * the fields in writeToParcel's order.
         */
        constructor(parcel: Parcel) : this(
            barberReminder = parcelableCreator<ReminderResponse>().createFromParcel(parcel),
            arrivedNotification = parcelableCreator<NotificationResponse>().createFromParcel(parcel),
            confirmNotification = parcelableCreator<NotificationResponse>().createFromParcel(parcel),
            rescheduleNotification = parcelableCreator<NotificationResponse>().createFromParcel(parcel),
            cancelNotification = parcelableCreator<NotificationResponse>().createFromParcel(parcel)
        )

        /**
         * Each nested response writes itself inline, so the reader must read them back in this
         * exact sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            this.barberReminder.writeToParcel(parcel, flags)
            this.arrivedNotification.writeToParcel(parcel, flags)
            this.confirmNotification.writeToParcel(parcel, flags)
            this.rescheduleNotification.writeToParcel(parcel, flags)
            this.cancelNotification.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationsResponse> {
            override fun createFromParcel(parcel: Parcel): NotificationsResponse {
                return NotificationsResponse(parcel)
            }

            override fun newArray(size: Int): Array<NotificationsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two customer reminders. firstReminder is read from the "barber_reminder" key and
     * secondReminder from "reminder". The parcel order is first, then second.
     */
    @JsonClass(generateAdapter = true)
    data class CustomerReminderResponse(
        @Json(name = "barber_reminder") val firstReminder: ReminderResponse,
        @Json(name = "reminder") val secondReminder: ReminderResponse
    ) : Parcelable {
        /**
         * Positional arguments follow the constructor order, firstReminder and then
         * secondReminder, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcelableCreator<ReminderResponse>().createFromParcel(parcel),
            parcelableCreator<ReminderResponse>().createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            firstReminder.writeToParcel(parcel, flags)
            secondReminder.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomerReminderResponse> {
            override fun createFromParcel(parcel: Parcel): CustomerReminderResponse {
                return CustomerReminderResponse(parcel)
            }

            override fun newArray(size: Int): Array<CustomerReminderResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Permission groups, each a small set of Boolean flags. Both parcel methods process the groups
     * in the same fixed order, from clients to appointments.
     */
    @JsonClass(generateAdapter = true)
    data class Permissions(
        @Json(name = "clients") val clients: Clients,
        @Json(name = "profile") val profile: Profile,
        @Json(name = "reports") val reports: Reports,
        @Json(name = "register") val register: Register,
        @Json(name = "services") val services: Services,
        @Json(name = "workHours") val workHours: WorkHours,
        @Json(name = "bankAccount") val bankAccount: BankAccount,
        @Json(name = "supplyStore") val supplyStore: SupplyStore,
        @Json(name = "appointments") val appointments: Appointments
    ) : Parcelable {

        /**
         * Reads the nine groups in writeToParcel's order. The groups have different numbers of
         * flags, so a swap here would misalign every later flag.
         */
        constructor(parcel: Parcel) : this(
            Clients.CREATOR.createFromParcel(parcel),
            Profile.CREATOR.createFromParcel(parcel),
            Reports.CREATOR.createFromParcel(parcel),
            Register.CREATOR.createFromParcel(parcel),
            Services.CREATOR.createFromParcel(parcel),
            WorkHours.CREATOR.createFromParcel(parcel),
            BankAccount.CREATOR.createFromParcel(parcel),
            SupplyStore.CREATOR.createFromParcel(parcel),
            Appointments.CREATOR.createFromParcel(parcel)
        )

        /**
         * Each group writes only its own Boolean ints, with no length or type marker, so this
         * order is the only thing the reader relies on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            clients.writeToParcel(parcel, flags)
            profile.writeToParcel(parcel, flags)
            reports.writeToParcel(parcel, flags)
            register.writeToParcel(parcel, flags)
            services.writeToParcel(parcel, flags)
            workHours.writeToParcel(parcel, flags)
            bankAccount.writeToParcel(parcel, flags)
            supplyStore.writeToParcel(parcel, flags)
            appointments.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Permissions> {
            override fun createFromParcel(parcel: Parcel): Permissions {
                return Permissions(parcel)
            }

            override fun newArray(size: Int): Array<Permissions?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * View and modify flags, each parcelled as an int where nonzero means true.
         */
        @JsonClass(generateAdapter = true)
        data class Clients(
            @Json(name = "view") val view: Boolean,
            @Json(name = "modify") val modify: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (view) 1 else 0)
                parcel.writeInt(if (modify) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Clients> {
                override fun createFromParcel(parcel: Parcel): Clients {
                    return Clients(parcel)
                }

                override fun newArray(size: Int): Array<Clients?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Profile(
            @Json(name = "view") val view: Boolean,
            @Json(name = "modify") val modify: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (view) 1 else 0)
                parcel.writeInt(if (modify) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Profile> {
                override fun createFromParcel(parcel: Parcel): Profile {
                    return Profile(parcel)
                }

                override fun newArray(size: Int): Array<Profile?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Reports(
            @Json(name = "view") val view: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (view) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Reports> {
                override fun createFromParcel(parcel: Parcel): Reports {
                    return Reports(parcel)
                }

                override fun newArray(size: Int): Array<Reports?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Its view flag, together with a rental shop, decides UserBarber.hasRegister.
         */
        @JsonClass(generateAdapter = true)
        data class Register(
            @Json(name = "view") val view: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (view) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Register> {
                override fun createFromParcel(parcel: Parcel): Register {
                    return Register(parcel)
                }

                override fun newArray(size: Int): Array<Register?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Services(
            @Json(name = "view") val view: Boolean,
            @Json(name = "modify") val modify: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (view) 1 else 0)
                parcel.writeInt(if (modify) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Services> {
                override fun createFromParcel(parcel: Parcel): Services {
                    return Services(parcel)
                }

                override fun newArray(size: Int): Array<Services?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class WorkHours(
            @Json(name = "view") val view: Boolean,
            @Json(name = "modify") val modify: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (view) 1 else 0)
                parcel.writeInt(if (modify) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<WorkHours> {
                override fun createFromParcel(parcel: Parcel): WorkHours {
                    return WorkHours(parcel)
                }

                override fun newArray(size: Int): Array<WorkHours?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The three flags are parcelled as add, view, modify, which is also the constructor order
         * the Parcel constructor depends on.
         */
        @JsonClass(generateAdapter = true)
        data class BankAccount(
            @Json(name = "add") val add: Boolean,
            @Json(name = "view") val view: Boolean,
            @Json(name = "modify") val modify: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (add) 1 else 0)
                parcel.writeInt(if (view) 1 else 0)
                parcel.writeInt(if (modify) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<BankAccount> {
                override fun createFromParcel(parcel: Parcel): BankAccount {
                    return BankAccount(parcel)
                }

                override fun newArray(size: Int): Array<BankAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The two flags are parcelled in the order own store, then main store.
         */
        @JsonClass(generateAdapter = true)
        data class SupplyStore(
            @Json(name = "viewOwnStore") val viewOwnStore: Boolean,
            @Json(name = "viewMainStore") val viewMainStore: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (viewOwnStore) 1 else 0)
                parcel.writeInt(if (viewMainStore) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SupplyStore> {
                override fun createFromParcel(parcel: Parcel): SupplyStore {
                    return SupplyStore(parcel)
                }

                override fun newArray(size: Int): Array<SupplyStore?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Seven appointment flags. showClientInfo is read from the "show_contact_info" key.
         */
        @JsonClass(generateAdapter = true)
        data class Appointments(
            @Json(name = "book") val book: Boolean,
            @Json(name = "view") val view: Boolean,
            @Json(name = "cancel") val cancel: Boolean,
            @Json(name = "modify") val modify: Boolean,
            @Json(name = "history") val history: Boolean,
            @Json(name = "blockTime") val blockTime: Boolean,
            @Json(name = "show_contact_info") val showClientInfo: Boolean
        ) : Parcelable {

            /**
             * Reads the seven ints in the same order as writeToParcel, from book to
             * showClientInfo. Each nonzero value means true.
             */
            constructor(parcel: Parcel) : this(
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (book) 1 else 0)
                parcel.writeInt(if (view) 1 else 0)
                parcel.writeInt(if (cancel) 1 else 0)
                parcel.writeInt(if (modify) 1 else 0)
                parcel.writeInt(if (history) 1 else 0)
                parcel.writeInt(if (blockTime) 1 else 0)
                parcel.writeInt(if (showClientInfo) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Appointments> {
                override fun createFromParcel(parcel: Parcel): Appointments {
                    return Appointments(parcel)
                }

                override fun newArray(size: Int): Array<Appointments?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sets the top-level layout that CREATOR.createFromParcel reads back field by field. Nested
     * types write inline between the plain fields, so the order here and there must stay
     * identical.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(instagramUserId)
        parcel.writeString(instagram)
        parcel.writeString(shortLink)
        // The count prefix lets the reader rebuild the list, and 0 produces an empty list.
        parcel.writeInt(photos.size)
        photos.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The whole Shop layout is embedded here, so any change to Shop's parcel format also
        // shifts the fields that follow in this stream.
        shop.writeToParcel(parcel, flags)
        parcel.writeString(defaultServiceId)
        parcel.writeString(timezone)
        parcel.writeInt(if (allowMultipleServices) 1 else 0)
        // Duration is written as a Serializable and cast back to Duration by the reader.
        parcel.writeSerializable(bookingInternalInMinutes)
        notifications.writeToParcel(parcel, flags)
        customerReminder.writeToParcel(parcel, flags)
        permissions.writeToParcel(parcel, flags)
        // Same presence-tagged encoding as Shop: null writes 0, true writes 1,1, and false writes
        // 1,0.
        if (timeTrackingEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (timeTrackingEnabled) 1 else 0)
        }
    }

    /**
     * Rebuilds the user positionally from the stream written by writeToParcel. Derived values such
     * as hasRegister and isTimeTrackingEnabled are recomputed by the constructor, not read.
     */
    companion object CREATOR : Parcelable.Creator<UserBarber> {
        override fun createFromParcel(parcel: Parcel): UserBarber {
            // The arguments are positional, so they must follow both the constructor parameter
            // order and the write order. id uses `!!` and throws on a null string, while the other
            // strings may be null.
            return UserBarber(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (1..parcel.readInt()).map {
                    // Reads one Photo per step of 1..count, the same way Shop reads its photos.
                    Photo.CREATOR.createFromParcel(parcel)
                },
                Shop.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Duration,
                NotificationsResponse.CREATOR.createFromParcel(parcel),
                CustomerReminderResponse.CREATOR.createFromParcel(parcel),
                Permissions.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserBarber?> {
            return arrayOfNulls(size)
        }
    }
}
