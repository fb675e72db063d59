/*
 * Models a sale, with its totals, tip options, recorded tips, an optional appointment, price
 * adjustments and payments, and makes every type Android Parcelable by hand so that a Sale can
 * move between components. Each writeToParcel writes its fields in a fixed order and the matching
 * CREATOR reads them back in that same order. Nested values are written inline by calling their
 * own writeToParcel, except payments, which go through writeParcelable so the concrete subclass is
 * recorded. Lists are written with their size first, nullable members with a 0/1 presence flag,
 * Money values with writeSerializable, and enums as their constant names restored with valueOf.
 */
package com.privovik.commander.data.features.charges

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.Money
import com.privovik.common.data.payment.cards.PaymentCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The availableTips and appointment members are nullable and are parceled behind a presence flag;
 * the other list members are never null and are written as a size followed by their elements.
 */
data class Sale(
        val id: String,
        val costs: Costs,
        val availableTips: List<AvailableTip>?,
        val tips: List<Tip>,
        val appointment: Appointment?,
        val adjustments: List<Adjustment>,
        val payments: List<Payment>
) : Parcelable {

    /**
     * Holds the sale-level total and tax. It is a different type from Appointment.Costs, which has
     * six fields.
     */
    data class Costs(
            val total: Money,
            val tax: Money
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Total is written before tax, and createFromParcel reads them back in that order;
         * swapping either side would silently exchange the two values, because both have the same
         * type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(total)
            parcel.writeSerializable(tax)
        }

        companion object CREATOR : Parcelable.Creator<Costs> {

            override fun createFromParcel(parcel: Parcel): Costs {
                // Each readSerializable result is cast to Money, so a parcel written in a
                // different field order fails here with a ClassCastException or yields wrong
                // values.
                return Costs(
                        total = parcel.readSerializable() as Money,
                        tax = parcel.readSerializable() as Money
                )
            }

            override fun newArray(size: Int): Array<Costs?> = arrayOfNulls(size)
        }
    }

    /**
     * A tip keeps its payment as a bare id string rather than a Payment reference, so parceling it
     * writes only that string.
     */
    data class Tip(
            val id: String,
            val amount: Money,
            val paymentId: String
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Tip> {
            override fun createFromParcel(parcel: Parcel): Tip {
                return Tip(
                        id = parcel.readString(),
                        amount = parcel.readSerializable() as Money,
                        paymentId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Tip?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Fields are written as id, amount, paymentId, matching the read order in
         * CREATOR.createFromParcel above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeSerializable(amount)
            parcel.writeString(paymentId)
        }
    }

    /**
     * One tip choice, holding its percentage, the tip amount and the full sale amount including
     * that tip, all supplied by the caller rather than computed here.
     */
    data class AvailableTip(
            val percentage: Int,
            val amount: Money,
            val fullSaleAmountWithTip: Money
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Percentage is written as a plain int, ahead of the two serialized Money values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(percentage)
            parcel.writeSerializable(amount)
            parcel.writeSerializable(fullSaleAmountWithTip)
        }

        companion object CREATOR : Parcelable.Creator<AvailableTip> {

            override fun createFromParcel(parcel: Parcel): AvailableTip {
                return AvailableTip(
                        percentage = parcel.readInt(),
                        amount = parcel.readSerializable() as Money,
                        fullSaleAmountWithTip = parcel.readSerializable() as Money
                )
            }

            override fun newArray(size: Int): Array<AvailableTip?> = arrayOfNulls(size)
        }
    }

    /**
     * An appointment is parceled as its id, then its Costs inline, then a count of items followed
     * by each item.
     */
    data class Appointment(
            val id: String,
            val costs: Costs,
            val items: List<Item>
    ) : Parcelable {

        /**
         * One line of an appointment, carrying its totals both with and without taxes.
         */
        data class Item(
                val id: String,
                val name: String,
                val quantity: Int,
                val totalWithTaxes: Money,
                val totalWithoutTaxes: Money
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(
                            id = parcel.readString(),
                            name = parcel.readString(),
                            quantity = parcel.readInt(),
                            totalWithTaxes = parcel.readSerializable() as Money,
                            totalWithoutTaxes = parcel.readSerializable() as Money
                    )
                }

                override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            /**
             * Written as id, name, quantity, then the two totals, which is the read order in
             * createFromParcel.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(name)
                parcel.writeInt(quantity)
                parcel.writeSerializable(totalWithTaxes)
                parcel.writeSerializable(totalWithoutTaxes)
            }
        }

        /**
         * Six Money fields written and read strictly in declaration order: tax, tip,
         * totalWithTaxes, totalWithoutTaxes, discount, promo.
         */
        data class Costs(
                val tax: Money,
                val tip: Money,
                val totalWithTaxes: Money,
                val totalWithoutTaxes: Money,
                val discount: Money,
                val promo: Money
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<Costs> {
                override fun createFromParcel(parcel: Parcel): Costs {
                    return Costs(
                            tax = parcel.readSerializable() as Money,
                            tip = parcel.readSerializable() as Money,
                            totalWithTaxes = parcel.readSerializable() as Money,
                            totalWithoutTaxes = parcel.readSerializable() as Money,
                            discount = parcel.readSerializable() as Money,
                            promo = parcel.readSerializable() as Money
                    )
                }

                override fun newArray(size: Int): Array<Costs?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(tax)
                parcel.writeSerializable(tip)
                parcel.writeSerializable(totalWithTaxes)
                parcel.writeSerializable(totalWithoutTaxes)
                parcel.writeSerializable(discount)
                parcel.writeSerializable(promo)
            }
        }

        companion object CREATOR : Parcelable.Creator<Appointment> {
            override fun createFromParcel(parcel: Parcel): Appointment {
                val id = parcel.readString()
                // Inside Appointment, the name Costs resolves to the nested Appointment.Costs, not
                // Sale.Costs, so six Money values are read here, matching the write in
                // writeToParcel below.
                val costs = Costs.createFromParcel(parcel)
                return Appointment(
                        id = id,
                        costs = costs,
                        items = MutableList(parcel.readInt()) {
                            // MutableList runs this lambda once for each index, in order, so items
                            // are read one after another straight after their count; a count of 2
                            // reads exactly two Item records.
                            Item.createFromParcel(parcel)
                        }
                )
            }

            override fun newArray(size: Int): Array<Appointment?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // Costs is written inline without any class marker, so the reader has to know the type
            // in advance, which createFromParcel does by calling Costs.createFromParcel directly.
            costs.writeToParcel(parcel, flags)
            // The size must come before the elements, because createFromParcel reads it first to
            // decide how many Item records to read.
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * A plain class, not a data class, so equals and hashCode compare identity rather than field
     * values.
     */
    class Adjustment(
            val name: String,
            val amount: Money,
            val type: Type
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Adjustment> {

            override fun createFromParcel(parcel: Parcel): Adjustment {
                return Adjustment(
                        name = parcel.readString(),
                        amount = parcel.readSerializable() as Money,
                        type = Type.valueOf(parcel.readString())
                )
            }

            override fun newArray(size: Int): Array<Adjustment?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeSerializable(amount)
            parcel.writeString(type.name)
        }

        @JsonClass(generateAdapter = false)
        enum class Type {
            @Json(name = "promo") PROMO,
            @Json(name = "discount") DISCOUNT,
            UNKNOWN
        }
    }

    /**
     * Sale parcels each payment with writeParcelable, which records the concrete subclass, so the
     * matching CREATOR among Cash, GiftCard, BankCard and Reader is chosen on read.
     */
    sealed class Payment : Parcelable {
        abstract val id: String
        abstract val state: State
        abstract val amount: Money

        /**
         * The JSON form of each state is lowercase, but in a parcel it is stored as the uppercase
         * constant name; for example SUCCEEDED is written as its name and not as succeeded.
         */
        enum class State {
            @Json(name = "new") NEW,
            @Json(name = "processing") PROCESSING,
            @Json(name = "succeeded") SUCCEEDED,
            @Json(name = "failed") FAILED,
            @Json(name = "pending") PENDING,
            @Json(name = "refunded") REFUNDED
        }

        data class Cash(
                override val id: String,
                override val state: State,
                override val amount: Money
        ) : Payment() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                // The state is written by name and restored with State.valueOf in CREATOR, so
                // renaming a constant breaks reading of parcels that were written before the
                // rename.
                parcel.writeString(state.name)
                parcel.writeSerializable(amount)
            }

            companion object CREATOR : Parcelable.Creator<Cash> {
                override fun createFromParcel(parcel: Parcel): Cash {
                    return Cash(
                            id = parcel.readString(),
                            state = State.valueOf(parcel.readString()),
                            amount = parcel.readSerializable() as Money
                    )
                }

                override fun newArray(size: Int): Array<Cash?> = arrayOfNulls(size)
            }
        }

        data class GiftCard(
                override val id: String,
                override val state: State,
                override val amount: Money,
                val cardId: String
        ) : Payment() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(state.name)
                parcel.writeSerializable(amount)
                // The card id comes last, after the fields that every Payment shares.
                parcel.writeString(cardId)
            }

            companion object CREATOR : Parcelable.Creator<GiftCard> {
                override fun createFromParcel(parcel: Parcel): GiftCard {
                    return GiftCard(
                            id = parcel.readString(),
                            state = State.valueOf(parcel.readString()),
                            amount = parcel.readSerializable() as Money,
                            cardId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GiftCard?> = arrayOfNulls(size)
            }
        }

        data class BankCard(
                override val id: String,
                override val state: State,
                override val amount: Money,
                val brand: PaymentCard.Brand,
                val last4: String
        ) : Payment() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(state.name)
                parcel.writeSerializable(amount)
                // The brand is written as its enum name and read back with
                // PaymentCard.Brand.valueOf.
                parcel.writeString(brand.name)
                parcel.writeString(last4)
            }

            companion object CREATOR : Parcelable.Creator<BankCard> {
                override fun createFromParcel(parcel: Parcel): BankCard {
                    return BankCard(
                            id = parcel.readString(),
                            state = State.valueOf(parcel.readString()),
                            amount = parcel.readSerializable() as Money,
                            brand = PaymentCard.Brand.valueOf(parcel.readString()),
                            last4 = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<BankCard?> = arrayOfNulls(size)
            }
        }

        data class Reader(
                override val id: String,
                override val state: State,
                override val amount: Money,
                val paymentIntentSecret: String
        ) : Payment() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(state.name)
                parcel.writeSerializable(amount)
                // The extra string is written after the common id, state and amount fields.
                parcel.writeString(paymentIntentSecret)
            }

            companion object CREATOR : Parcelable.Creator<Reader> {
                override fun createFromParcel(parcel: Parcel): Reader {
                    return Reader(
                            id = parcel.readString(),
                            state = State.valueOf(parcel.readString()),
                            amount = parcel.readSerializable() as Money,
                            paymentIntentSecret = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Reader?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Computed once, when the object is built, from costs.total. Because it is declared in the
     * class body, it takes no part in the generated equals, hashCode, toString or copy parameters.
     */
    val totalCostInCents: Long = costs.total.cents

    companion object CREATOR : Parcelable.Creator<Sale> {
        override fun createFromParcel(parcel: Parcel): Sale {
            // Reads in exactly the order writeToParcel writes: id, costs, the flagged
            // availableTips, tips, the flagged appointment, adjustments, then payments.
            return Sale(
                    id = parcel.readString(),
                    costs = Costs.createFromParcel(parcel),
                    availableTips = if (parcel.readInt() == 0) null else {
                        // Reached only when the presence flag is not 0. For example, three tip
                        // options were written as 1, 3 and then three records; an empty list was
                        // written as 1, 0 and comes back as an empty list rather than null.
                        MutableList(parcel.readInt()) {
                            AvailableTip.createFromParcel(parcel)
                        }
                    },
                    tips = MutableList(parcel.readInt()) {
                        Tip.createFromParcel(parcel)
                    },
                    appointment = if (parcel.readInt() == 0) null else Appointment.createFromParcel(parcel),
                    adjustments = MutableList(parcel.readInt()) {
                        Adjustment.createFromParcel(parcel)
                    },
                    payments = MutableList(parcel.readInt()) {
                        // The Sale class loader resolves the Payment subclass named in the parcel
                        // and finds its CREATOR.
                        parcel.readParcelable<Payment>(Sale::class.java.classLoader)
                    }
            )
        }

        override fun newArray(size: Int): Array<Sale?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        costs.writeToParcel(parcel, flags)
        // Writes 0 for null. Otherwise it writes 1, then the size, then each element, so that null
        // and an empty list stay distinguishable.
        if (availableTips == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(availableTips.size)
            availableTips.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(tips.size)
        tips.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Uses the same presence flag as availableTips; when the flag is 1, the appointment
        // follows inline.
        if (appointment == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            appointment.writeToParcel(parcel, flags)
        }
        parcel.writeInt(adjustments.size)
        adjustments.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(payments.size)
        payments.forEach {
            // Unlike the other nested writes, writeParcelable records the object's class before
            // its fields, which is what lets createFromParcel rebuild the right Payment subclass.
            parcel.writeParcelable(it, flags)
        }
    }
}
