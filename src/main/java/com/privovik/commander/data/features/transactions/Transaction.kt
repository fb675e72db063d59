/*
 * Holds a shop transaction (its summary costs, line items and payments) and makes every part of it
 * Parcelable by hand so it can travel inside Android Parcels. Each type writes its fields in a
 * fixed order and its CREATOR reads them back in exactly that order, so the two sides must always
 * change together. Cost blocks and items are written inline by calling their own writeToParcel and
 * rebuilt through their CREATORs directly. Payments go through writeParcelable and readParcelable,
 * which record the concrete subclass. Money and ShopDateTime values travel by Java serialization,
 * and enums travel by constant name.
 */
package com.privovik.commander.data.features.transactions

import android.os.Parcel
import android.os.Parcelable
import com.privovik.commander.screens.clients.data.Client
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.time.ShopDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Immutable record; the items and payments lists that CREATOR builds are mutable lists, exposed
 * here only as read-only List.
 */
data class Transaction (
    val id: String,
    val time: ShopDateTime,
    val paymentType: String,
    val summaryCosts: Costs,
    val refundable: Boolean,
    val items: List<Item>,
    val payments: List<Payment>
) : Parcelable {

    /**
     * Eight Money amounts for the whole transaction, written in declaration order; because CREATOR
     * reads them by position, inserting or reordering a field means changing both writeToParcel
     * and createFromParcel.
     */
    data class Costs (
        val cost: Money,
        val total: Money,
        val tax: Money,
        val tip: Money,
        val promo: Money,
        val discount: Money,
        val refunded: Money,
        val maxPossibleRefund: Money
    ) : Parcelable {

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with (dest) {
                // writeSerializable accepts this argument, so Money is Serializable; each amount
                // is stored as a serialized object rather than as primitive fields.
                writeSerializable(cost)
                writeSerializable(total)
                writeSerializable(tax)
                writeSerializable(tip)
                writeSerializable(promo)
                writeSerializable(discount)
                writeSerializable(refunded)
                writeSerializable(maxPossibleRefund)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Costs> {

                override fun createFromParcel(source: Parcel): Costs {
                    // Arguments are positional: the first read becomes cost and the eighth becomes
                    // maxPossibleRefund, matching the write order above; if a value read back is
                    // null, the non-null cast throws.
                    return Costs(
                        source.readSerializable() as Money,
                        source.readSerializable() as Money,
                        source.readSerializable() as Money,
                        source.readSerializable() as Money,
                        source.readSerializable() as Money,
                        source.readSerializable() as Money,
                        source.readSerializable() as Money,
                        source.readSerializable() as Money
                    )
                }

                // Creator contract: returns a typed array of the requested size, with every slot
                // null.
                override fun newArray(size: Int): Array<Costs?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One line of the transaction, with an optional client that is preceded by a presence flag in
     * the parcel.
     */
    data class Item (
        val id: String,
        val description: String,
        val type: Transaction.Item.Type,
        val itemType: String,
        val client: Client?,
        val refundable: Boolean,
        val costs: Transaction.Item.Costs
    ) : Parcelable {

        @JsonClass(generateAdapter = false)
        enum class Type {
            @Json(name = "appointment") APPOINTMENT,
            @Json(name = "sale") SALE,
            @Json(name = "charge") CHARGE,
            UNKNOWN
        }

        /**
         * Same shape and parcel layout as Transaction.Costs, but a separate class; Item code
         * refers to it as Transaction.Item.Costs so the two cannot be mixed up.
         */
        data class Costs (
            val cost: Money,
            val total: Money,
            val tax: Money,
            val tip: Money,
            val promo: Money,
            val discount: Money,
            val refunded: Money,
            val maxPossibleRefund: Money
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with (dest) {
                    writeSerializable(cost)
                    writeSerializable(total)
                    writeSerializable(tax)
                    writeSerializable(tip)
                    writeSerializable(promo)
                    writeSerializable(discount)
                    writeSerializable(refunded)
                    writeSerializable(maxPossibleRefund)
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<Costs> {

                    override fun createFromParcel(source: Parcel): Costs {
                        return Costs(
                            source.readSerializable() as Money,
                            source.readSerializable() as Money,
                            source.readSerializable() as Money,
                            source.readSerializable() as Money,
                            source.readSerializable() as Money,
                            source.readSerializable() as Money,
                            source.readSerializable() as Money,
                            source.readSerializable() as Money
                        )
                    }

                    override fun newArray(size: Int): Array<Costs?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with (dest) {
                writeString(id)
                writeString(description)
                // Stored by constant name and restored with valueOf on the same enum, so every
                // constant, UNKNOWN included, round-trips; a name not in the enum would make
                // valueOf throw IllegalArgumentException.
                writeString(type.name)
                writeString(itemType)
                // The presence flag is written before the client so the reader knows whether a
                // client block follows. For example, a null client writes only the int 0, and the
                // next value in the parcel is the refundable flag.
                if (client == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    // Written inline with no class name, so the reader must call Client.CREATOR
                    // directly instead of readParcelable.
                    client.writeToParcel(dest, flags)
                }
                // The boolean is stored as 1 or 0; the reader treats any non-zero value as true.
                writeInt(if (refundable) 1 else 0)
                // Costs come last, so createFromParcel must read them last as well.
                costs.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                override fun createFromParcel(source: Parcel): Item {
                    // The !! asserts that each string read back is non-null; the writer only ever
                    // writes non-null strings here, so a null would mean the parcel is out of
                    // step.
                    return Item(
                        source.readString()!!,
                        source.readString()!!,
                        Transaction.Item.Type.valueOf(source.readString()!!),
                        source.readString()!!,
                        if (source.readInt() == 0) null else Client.CREATOR.createFromParcel(source),
                        source.readInt() != 0,
                        Transaction.Item.Costs.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Each of the four subclasses has its own CREATOR; the sealed base has none, so a payment can
     * only be restored through readParcelable, which uses the class name that writeParcelable
     * stored.
     */
    sealed class Payment : Parcelable {

        abstract val id: String
        abstract val cost: Money

        data class Cash (
            override val id: String,
            override val cost: Money
        ) : Payment() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with (dest) {
                    writeString(id)
                    writeSerializable(cost)
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<Cash> {
                    override fun createFromParcel(source: Parcel): Cash {
                        return Cash(source.readString()!!, source.readSerializable() as Money)
                    }

                    override fun newArray(size: Int): Array<Cash?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Same layout as Cash, with the code string appended after cost.
         */
        data class GiftCard (
            override val id: String,
            override val cost: Money,
            val code: String
        ) : Payment() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with (dest) {
                    writeString(id)
                    writeSerializable(cost)
                    writeString(code)
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<GiftCard> {
                    override fun createFromParcel(source: Parcel): GiftCard {
                        return GiftCard(source.readString()!!, source.readSerializable() as Money, source.readString()!!)
                    }

                    override fun newArray(size: Int): Array<GiftCard?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * BankCard and SwipeInsert have identical fields and parcel layouts; only the class name
         * recorded by writeParcelable tells them apart on reading.
         */
        data class BankCard (
            override val id: String,
            override val cost: Money,
            val brand: PaymentCard.Brand,
            val last4: String
        ) : Payment() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with (dest) {
                    writeString(id)
                    writeSerializable(cost)
                    // The brand is stored by name and restored with PaymentCard.Brand.valueOf, so
                    // both sides must use the same Brand enum.
                    writeString(brand.name)
                    writeString(last4)
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<BankCard> {
                    override fun createFromParcel(source: Parcel): BankCard {
                        return BankCard(
                            source.readString()!!,
                            source.readSerializable() as Money,
                            PaymentCard.Brand.valueOf(source.readString()!!),
                            source.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<BankCard?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class SwipeInsert (
            override val id: String,
            override val cost: Money,
            val brand: PaymentCard.Brand,
            val last4: String
        ) : Payment() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with (dest) {
                    writeString(id)
                    writeSerializable(cost)
                    writeString(brand.name)
                    writeString(last4)
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<SwipeInsert> {
                    override fun createFromParcel(source: Parcel): SwipeInsert {
                        return SwipeInsert(
                            source.readString()!!,
                            source.readSerializable() as Money,
                            PaymentCard.Brand.valueOf(source.readString()!!),
                            source.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<SwipeInsert?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: id, serialized time, paymentType, inline summary costs, refundable flag, item count
     * and items, then payment count and payments. For example, two items and one cash payment
     * write int 2, then two item blocks, then int 1, then one class-tagged Cash block.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(id)
            writeSerializable(time)
            writeString(paymentType)
            summaryCosts.writeToParcel(dest, flags)
            writeInt(if (refundable) 1 else 0)
            writeInt(items.size)
            for (i in items)
                // Item is a final class, so items are written inline with no class name, and the
                // reader calls Item.CREATOR directly.
                i.writeToParcel(dest, flags)
            writeInt(payments.size)
            for (p in payments)
                // writeParcelable writes the concrete class name ahead of the fields, which the
                // mixed Payment subclasses need in order to be told apart on reading.
                dest.writeParcelable(p, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Transaction> {
            override fun createFromParcel(source: Parcel): Transaction {
                // Constructor arguments are read in the same order writeToParcel wrote them; the
                // count ints are consumed inside the list builders.
                return Transaction(
                    source.readString()!!,
                    source.readSerializable() as ShopDateTime,
                    source.readString()!!,
                    Costs.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    source.readInt().let {  size ->
                        val list = mutableListOf<Item>()
                        // The loop runs size times, so a count of 0 yields an empty list and reads
                        // nothing more.
                        for (i in 0 until size)
                            list.add(Item.CREATOR.createFromParcel(source))
                        list
                    },
                    source.readInt().let {  size ->
                        val list = mutableListOf<Payment>()
                        for (i in 0 until size)
                            // Transaction's class loader resolves the stored subclass name to its
                            // CREATOR; !! throws if readParcelable returns null.
                            list.add(source.readParcelable(Transaction::class.java.classLoader)!!)
                        list
                    }
                )
            }

            // Creator contract: returns an array of nulls with the requested length.
            override fun newArray(size: Int): Array<Transaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
