/*
 * Holds a saved payment card, with helpers that format a masked number and an expiry string, and
 * passes it between Android components as a hand-written Parcelable. writeToParcel and
 * createFromParcel must handle the six fields in the same order and with the same types. The brand
 * travels as its enum name and the default flag travels as an int.
 */
package com.privovik.common.data.payment.cards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.privovik.common.R

data class PaymentCard(
    val id: String,
    val brand: Brand,
    val isDefault: Boolean,
    val last4: String,
    val expirationMonth: Int,
    val expirationYear: Int
) : Parcelable {

    /**
     * Gives the bullet symbol string, a space, then last4.
     */
    fun getNumber(): String = "$NUMBER_BULLET_SYMBOL $last4"

    /**
     * Pads the month to two digits and prints the year as stored: month 3 and year 25 give
     * "03/25".
     */
    fun getExpirationDate() = "${expirationMonth.toString().padStart(2, '0')}/$expirationYear"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brand.name)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(last4)
        parcel.writeInt(expirationMonth)
        parcel.writeInt(expirationYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCard> {
        override fun createFromParcel(parcel: Parcel): PaymentCard {
            // Reads in exactly the write order; Brand.valueOf throws IllegalArgumentException for
            // a name that matches no constant.
            return PaymentCard(
                parcel.readString()!!,
                Brand.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaymentCard?> {
            return arrayOfNulls(size)
        }

        private const val NUMBER_BULLET_SYMBOL = "\u2022\u2022\u2022\u2022"
    }

    /**
     * value is a readable brand name and iconRes is its drawable; AMEX and AMERICAN_EXPRESS share
     * an icon, and GOOGLE_PAY and APPLE_PAY are never produced by the response brand mapping.
     */
    enum class Brand(val value: String, @DrawableRes val iconRes: Int) {
        VISA("Visa", R.drawable.ic_payment_visa),
        MASTER_CARD("MasterCard", R.drawable.ic_payment_mastercard),
        AMEX("Amex", R.drawable.ic_payment_amex),
        AMERICAN_EXPRESS("American Express", R.drawable.ic_payment_amex),
        DISCOVER("Discover", R.drawable.ic_payment_discover),
        UNION_PAY("UnionPay", R.drawable.ic_payment_unionpay),
        JCB("Jcb", R.drawable.ic_payment_jcb),
        DINERS_CLUB("Diners Club", R.drawable.ic_payment_diners_club),
        UNKNOWN("Card", R.drawable.ic_payment_card),
        GOOGLE_PAY("Google Pay", R.drawable.ic_google_pay_gray),
        APPLE_PAY("Apple Pay", R.drawable.ic_payment_apple_pay),
    }
}
