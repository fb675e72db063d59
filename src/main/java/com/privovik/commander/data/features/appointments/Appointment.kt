/*
 * Models a booked appointment and carries it between Android components as a Parcelable, with
 * Moshi annotations on its enums for the JSON names. The outer class holds the booking, its
 * people, notes, services, payment state and a nested cost breakdown. It derives display flags for
 * arrival, notes and captured payment from those fields. Each type writes itself into a Parcel and
 * its CREATOR reads the same fields back, so every createFromParcel must read in exactly the order
 * the matching writeToParcel writes. Appointment hands off to the Service, Costs, Barber and
 * Client writers partway through its own stream.
 */
package com.privovik.commander.data.features.appointments

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.features.barbers.Barber
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.Money
import com.privovik.common.data.service.Service as ExtendedService
import com.privovik.common.time.ShopDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.util.Currency

/**
 * Only the constructor parameters take part in equals, hashCode, copy and toString. The flags
 * declared in the body are computed once per instance from those parameters.
 */
data class Appointment(
    val id: String,
    val shopId: String,
    val dateTime: ShopDateTime,
    val endTime: ShopDateTime,
    val isRecurring: Boolean,
    val status: Status,
    val recurringPeriod: Int?,
    val barber: Barber?,
    val client: Client?,
    val customerNotes: String?,
    val barberNotes: String?,
    val shopNotes: String?,
    val services: List<Service> = emptyList(),
    val duration: Int,
    val confirmationCode: String,
    val paymentStatus: PaymentStatus,

    val costs: Costs,

    val saleId: String?,
    val paymentTypes: List<PaymentType>,
    val waiver: Boolean,
    val noShow: Boolean,
    val bookedWithAnyBarber: Boolean,
) : Parcelable {

    /**
     * Joins service names with the default separator, so services named Cut and Shave give "Cut,
     * Shave" and an empty list gives an empty string. The function shares its name with the
     * services property, which Kotlin allows.
     */
    fun services() = services.joinToString { it.name }

    /**
     * Evaluated once at construction, so it reflects the status the instance was built with. A
     * copy() with a new status gets a fresh value.
     */
    val customerHasArrived = (status == Status.Arrived)

    /**
     * True for Unpaid, Reserved, Failed and Paid, and false only for the two refund statuses.
     */
    fun isNotRefunded() =
        paymentStatus != PaymentStatus.Refunded && paymentStatus != PaymentStatus.PartiallyRefunded

    /**
     * True when any of the four notes has non-blank text, and a null client counts as having no
     * notes. For example, customerNotes of "  " with every other note null gives false.
     */
    val hasNotes = !(customerNotes.isNullOrBlank() && barberNotes.isNullOrBlank() &&
            shopNotes.isNullOrBlank() && client?.notes.isNullOrBlank())

    /**
     * False only for Unpaid and Reserved, and true for any of the other four statuses.
     */
    val hasCapturedPayment = paymentStatus !in setOf(PaymentStatus.Unpaid, PaymentStatus.Reserved)

    @JsonClass(generateAdapter = false)
    enum class PaymentStatus {
        Unpaid, Refunded, PartiallyRefunded, Reserved, Failed, Paid
    }

    @JsonClass(generateAdapter = false)
    enum class Status(val value: Int) {
        Initial(0), Cancelled(1), Arrived(2),
    }

    @JsonClass(generateAdapter = false)
    enum class PaymentType {
        @Json(name = "cash")
        Cash,

        @Json(name = "gift_card")
        GiftCard,

        @Json(name = "card")
        Card,

        @Json(name = "reader")
        Reader,

        @Json(name = "readerless")
        Readerless,

        @Json(name = "stripe")
        Stripe,
    }

    /**
     * cost is a raw Long here and becomes Money only in toExtendedService, where a currency is
     * supplied.
     */
    data class Service(
        val id: String,
        val originalId: String,
        val name: String,
        val cost: Long,
        val duration: Duration,
        val description: String?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Service> = object : Parcelable.Creator<Service> {
                // Reads the six fields in the order writeToParcel writes them. The !! on id,
                // originalId and name throws if a null string was written, while description may
                // come back null.
                override fun createFromParcel(parcel: Parcel) = Service(
                    id = parcel.readString()!!,
                    originalId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    cost = parcel.readLong(),
                    duration = parcel.readSerializable() as Duration,
                    description = parcel.readString(),
                )

                override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
            }

            /**
             * Declared inside the companion, so callers need the companion in scope or an import
             * of this extension. It passes originalId rather than id and wraps cost in Money with
             * the given currency. It fills the remaining positional parameters with fixed values:
             * 0, an empty list, null and four false flags.
             */
            fun Service.toExtendedService(currency: Currency): ExtendedService = ExtendedService(
                originalId,
                name,
                Money(currency, cost),
                duration,
                description,
                0,
                emptyList(),
                null,
                false,
                false,
                false,
                false,
            )
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(originalId)
            parcel.writeString(name)
            parcel.writeLong(cost)
            // Duration is Serializable, so it travels through writeSerializable and is cast back
            // when read.
            parcel.writeSerializable(duration)
            parcel.writeString(description)
        }

        /**
         * Cuts a description longer than 20 characters to its first 20 plus "...". A 25-character
         * description shows 20 characters and an ellipsis, one of exactly 20 shows whole, and null
         * prints as null.
         */
        override fun toString(): String {
            return "Service(id='$id', originalId='$originalId', name='$name', cost=$cost, duration=$duration, description=${
                if ((description?.length ?: 0) > 20) {
                    "${description?.take(20)}..."
                } else {
                    description
                }
            })"
        }
    }

    /**
     * All amounts are Ints. None of the nested parts is nullable, so none of them gets a presence
     * flag in the parcel.
     */
    data class Costs(
        val total: Total,
        val refund: Refund,
        val services: Services,
        val tips: Tips,
        val discounts: Discounts,
        val promos: Promos,
    ) : Parcelable {
        data class Total(val value: Int, val withTips: Int) : Parcelable {
            /**
             * Each nested CREATOR is a named companion object, so it is reached as Total.CREATOR,
             * which is how Costs reads it.
             */
            companion object CREATOR : Parcelable.Creator<Total> {
                override fun createFromParcel(parcel: Parcel) = Total(
                    value = parcel.readInt(),
                    withTips = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<Total?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(value)
                parcel.writeInt(withTips)
            }
        }

        data class Refund(val value: Int, val remainder: Int) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Refund> {
                override fun createFromParcel(parcel: Parcel) = Refund(
                    value = parcel.readInt(),
                    remainder = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<Refund?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(value)
                parcel.writeInt(remainder)
            }
        }

        data class Services(
            val totalWithTaxes: Int,
            val totalWithoutTaxes: Int,
            val totalTaxes: Int,
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Services> {
                override fun createFromParcel(parcel: Parcel) = Services(
                    totalWithTaxes = parcel.readInt(),
                    totalWithoutTaxes = parcel.readInt(),
                    totalTaxes = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<Services?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(totalWithTaxes)
                parcel.writeInt(totalWithoutTaxes)
                parcel.writeInt(totalTaxes)
            }
        }

        data class Tips(val amount: Int) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Tips> {
                override fun createFromParcel(parcel: Parcel) = Tips(
                    amount = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<Tips?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(amount)
            }
        }

        data class Discounts(val total: Int) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Discounts> {
                override fun createFromParcel(parcel: Parcel) = Discounts(
                    total = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<Discounts?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(total)
            }
        }

        data class Promos(val total: Int) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Promos> {
                override fun createFromParcel(parcel: Parcel) = Promos(
                    total = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<Promos?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(total)
            }
        }

        companion object CREATOR : Parcelable.Creator<Costs> {
            /**
             * Reads the six parts in the same order writeToParcel writes them. Changing one order
             * without the other shifts every later read.
             */
            override fun createFromParcel(parcel: Parcel) = Costs(
                total = Total.CREATOR.createFromParcel(parcel),
                refund = Refund.CREATOR.createFromParcel(parcel),
                services = Services.CREATOR.createFromParcel(parcel),
                tips = Tips.CREATOR.createFromParcel(parcel),
                discounts = Discounts.CREATOR.createFromParcel(parcel),
                promos = Promos.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<Costs?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Writes the parts straight into the shared parcel with no length or marker, ten ints in
         * all (2+2+3+1+1+1). The reader therefore relies purely on field order and each part's
         * fixed size.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            total.writeToParcel(parcel, flags)
            refund.writeToParcel(parcel, flags)
            services.writeToParcel(parcel, flags)
            tips.writeToParcel(parcel, flags)
            discounts.writeToParcel(parcel, flags)
            promos.writeToParcel(parcel, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<Appointment> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so this
         * argument list is the read sequence. It must match writeToParcel field for field, and
         * moving one argument misaligns every read after it.
         */
        override fun createFromParcel(parcel: Parcel) = Appointment(
            id = parcel.readString()!!,
            shopId = parcel.readString()!!,
            dateTime = parcel.readSerializable() as ShopDateTime,
            endTime = parcel.readSerializable() as ShopDateTime,
            isRecurring = parcel.readInt() != 0,
            status = Status.valueOf(parcel.readString()!!),
            // A leading 0 marks a null value
            recurringPeriod = if (parcel.readInt() == 0) null else parcel.readInt(),
            barber = if (parcel.readInt() == 0) null else Barber.CREATOR.createFromParcel(parcel),
            client = if (parcel.readInt() != 0) Client.CREATOR.createFromParcel(parcel) else null,
            customerNotes = parcel.readString(),
            barberNotes = parcel.readString(),
            shopNotes = parcel.readString(),
            services = (0 until parcel.readInt()).map { Service.CREATOR.createFromParcel(parcel) },
            duration = parcel.readInt(),
            confirmationCode = parcel.readString()!!,
            paymentStatus = PaymentStatus.valueOf(parcel.readString()!!),
            costs = Costs.CREATOR.createFromParcel(parcel),
            saleId = parcel.readString(),
            paymentTypes = (0 until parcel.readInt()).map {
                // The count was written before the names, so an empty list reads a count of 0 and
                // maps nothing.
                PaymentType.valueOf(parcel.readString()!!)
            },
            waiver = parcel.readInt() != 0,
            noShow = parcel.readInt() != 0,
            bookedWithAnyBarber = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<Appointment?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans go out as 1 or 0, and enums as their constant names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shopId)
        parcel.writeSerializable(dateTime)
        parcel.writeSerializable(endTime)
        parcel.writeInt(if (isRecurring) 1 else 0)
        parcel.writeString(status.name)
        // A null period writes only a 0 flag, while a period of 7 writes 1 then 7. The reader must
        // take the flag before deciding whether a value follows.
        when (recurringPeriod) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(recurringPeriod)
            }
        }
        // Barber and Client follow the same flag-then-payload pattern, and their own writeToParcel
        // places their fields inline in this stream.
        when (barber) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                barber.writeToParcel(parcel, flags)
            }
        }
        when (client) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                client.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(customerNotes)
        parcel.writeString(barberNotes)
        parcel.writeString(shopNotes)
        // The count comes before the entries so createFromParcel knows how many Service records to
        // read. An empty list writes just 0.
        parcel.writeInt(services.size)
        services.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(duration)
        parcel.writeString(confirmationCode)
        parcel.writeString(paymentStatus.name)
        // Costs is non-null, so it is written with no presence flag and its ten ints sit directly
        // between paymentStatus and saleId.
        costs.writeToParcel(parcel, flags)
        parcel.writeString(saleId)
        parcel.writeInt(paymentTypes.size)
        paymentTypes.forEach { parcel.writeString(it.name) }
        parcel.writeInt(if (waiver) 1 else 0)
        parcel.writeInt(if (noShow) 1 else 0)
        parcel.writeInt(if (bookedWithAnyBarber) 1 else 0)
    }
}
