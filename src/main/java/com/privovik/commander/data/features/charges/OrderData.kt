/*
 * Holds the contents of an order (appointment, custom charge, promo code, tip, discounts and
 * payments) and carries it through an Android Parcel with hand-written writeToParcel and CREATOR
 * pairs. Nullable nested objects are written as a presence int, 0 or 1, followed by their own
 * content only when present. Payments form a sealed hierarchy whose subclasses each write their
 * amount, their own fields and then the id. OrderData writes each payment with writeParcelable so
 * that the concrete subclass can be chosen again on read, and every reader must consume values in
 * exactly the order its writer produced them.
 */
package com.privovik.commander.data.features.charges

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.data.features.appointments.Appointment
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

/**
 * Every field has a default, so OrderData() is an empty order; the properties are read-only, so
 * changes are made through copy.
 */
data class OrderData(
        val appointment: Appointment? = null,
        val customCharge: CustomCharge? = null,
        val promoCode: String? = null,
        val tip: Tip? = null,
        val discounts: List<String> = listOf(),
        val payments: List<Payment> = listOf()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match createFromParcel step for step; adding or moving a field on
     * one side only shifts every later read. Example: an order holding only promo code "X" writes
     * 0, 0, "X", 0, an empty string list, then count 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if(appointment == null) writeInt(0) else {
            writeInt(1)
            appointment.writeToParcel(this, flags)
        }
        if(customCharge == null) writeInt(0) else {
            writeInt(1)
            customCharge.writeToParcel(this, flags)
        }
        // writeString accepts null and readString returns it, so promoCode needs no presence flag.
        writeString(promoCode)
        if(tip == null) writeInt(0) else {
            writeInt(1)
            tip.writeToParcel(this, flags)
        }
        writeStringList(discounts)
        // The count goes first so the reader knows how many payments follow; an empty list writes
        // just 0.
        writeInt(payments.size)
        // writeParcelable also records the class name, which is what lets the reader rebuild a
        // BankCard, Cash and so on rather than a bare Payment.
        payments.forEach { writeParcelable(it, flags) }
    }

    /**
     * paymentId is non-null and is read back with !!, so a Tip parcel written by this class always
     * carries a string there.
     */
    data class Tip(
            val amount: Long,
            val paymentId: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeLong(amount)
            writeString(paymentId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tip> = object : Parcelable.Creator<Tip> {
                override fun createFromParcel(source: Parcel): Tip = Tip(
                        source.readLong(),
                        source.readString()!!
                )
                override fun newArray(size: Int): Array<Tip?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * type is fixed by each subclass ("card", "cash", "gift_card", "readerless", "reader") and is
     * never written to the parcel. Because id and type sit outside the data class primary
     * constructors, the generated equals, hashCode and toString ignore them, so two Cash(100)
     * values with different ids compare equal.
     */
    sealed class Payment(id: String, val type: String) : Parcelable {

        /**
         * The protected setter limits overwriting the id after construction to subclasses, which
         * their CREATORs use to restore it.
         */
        var id: String = id
            protected set

        abstract val amount: Long

        /**
         * Every construction draws a fresh UUID, including copy() and createFromParcel. The id is
         * written last to the parcel and restored after construction, so a payment that goes
         * through a parcel round trip keeps its id.
         */
        data class BankCard(
                override val amount: Long,
                val cardId: String? = null,
                val cardToken: String? = null
        ) : Payment(UUID.randomUUID().toString(), "card") {

            override fun describeContents() = 0

            /**
             * The subclass fields are written, then the id. On read, type comes from the constructor
             * and the id is restored after it.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeLong(amount)
                writeString(cardId)
                writeString(cardToken)
                writeString(id)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<BankCard> = object : Parcelable.Creator<BankCard> {
                    // cardId and cardToken may come back null, matching their nullable types; the
                    // id is read with !! because writeToParcel always writes a non-null id.
                    override fun createFromParcel(source: Parcel): BankCard = BankCard(
                            source.readLong(),
                            source.readString(),
                            source.readString()
                    ).also { it.id = source.readString()!! }
                    override fun newArray(size: Int): Array<BankCard?> = arrayOfNulls(size)
                }
            }
        }

        data class Cash(override val amount: Long) : Payment(UUID.randomUUID().toString(), "cash") {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeLong(amount)
                writeString(id)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Cash> = object : Parcelable.Creator<Cash> {
                    // Reads the same two values that writeToParcel writes: the amount, then the
                    // id.
                    override fun createFromParcel(source: Parcel): Cash = Cash(
                            source.readLong()
                    ).also { it.id = source.readString()!! }

                    override fun newArray(size: Int): Array<Cash?> = arrayOfNulls(size)
                }
            }
        }

        data class GiftCard(override val amount: Long, val code: String) : Payment(UUID.randomUUID().toString(), "gift_card") {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeLong(amount)
                writeString(code)
                writeString(id)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GiftCard> = object : Parcelable.Creator<GiftCard> {
                    // code is non-null, so it is read with !!, and it sits between the amount and
                    // the id just as it is written.
                    override fun createFromParcel(source: Parcel): GiftCard = GiftCard(
                            source.readLong(),
                            source.readString()!!
                    ).also { it.id = source.readString()!! }
                    override fun newArray(size: Int): Array<GiftCard?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * ThirdPartyPos, Cash and Reader share the same parcel layout, so only the class name
         * recorded by writeParcelable tells them apart.
         */
        data class ThirdPartyPos(override val amount: Long) : Payment(UUID.randomUUID().toString(), "readerless") {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeLong(amount)
                writeString(id)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ThirdPartyPos> = object : Parcelable.Creator<ThirdPartyPos> {
                    override fun createFromParcel(source: Parcel): ThirdPartyPos = ThirdPartyPos(
                            source.readLong()
                    ).also { it.id = source.readString()!! }
                    override fun newArray(size: Int): Array<ThirdPartyPos?> = arrayOfNulls(size)
                }
            }
        }

        data class Reader(override val amount: Long) : Payment(UUID.randomUUID().toString(), "reader") {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeLong(amount)
                writeString(id)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Reader> = object : Parcelable.Creator<Reader> {
                    override fun createFromParcel(source: Parcel): Reader = Reader(
                            source.readLong()
                    ).also { it.id = source.readString()!! }
                    override fun newArray(size: Int): Array<Reader?> = arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = object : Parcelable.Creator<OrderData> {
            // Each field is read in write order; a presence flag of 0 yields null and skips that
            // object's content.
            override fun createFromParcel(source: Parcel): OrderData = OrderData(
                    source.readInt().let { if(it == 0) null else Appointment.CREATOR.createFromParcel(source)},
                    source.readInt().let { if(it == 0) null else parcelableCreator<CustomCharge>().createFromParcel(source)},
                    source.readString(),
                    source.readInt().let { if(it == 0) null else Tip.CREATOR.createFromParcel(source) },
                    source.createStringArrayList(),
                    // payments are written as a count followed by each parcelable
                    source.readInt().let {
                        // Example: a count of 2 gives an ArrayList with capacity 2 and two
                        // readParcelable calls; OrderData's class loader is used to resolve the
                        // recorded payment class names.
                        ArrayList<Payment>(it).apply { 0.until(it).forEach { _ ->
                            add(source.readParcelable(OrderData::class.java.classLoader))
                        }}
                    }
            )
            override fun newArray(size: Int): Array<OrderData?> = arrayOfNulls(size)
        }
    }
}
