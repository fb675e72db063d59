/*
 * Shows one payment row, with an icon and two text lines inflated from a layout into this
 * ConstraintLayout. Callers turn a brand string into a UiPaymentType with from, then wrap it with
 * the card's last digits in PaymentSource, which picks the drawable. They pass that to
 * setPaymentSource, which writes the label, the icon and the icon's visibility; setPaymentInfo
 * fills the second line on its own. The view references are assigned once in init, so every setter
 * relies on the layout having been inflated there.
 */
package com.privovik.squireui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.privovik.squireui.R

class RowPayment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    var paymentIcon: ImageView
    var paymentSource: TextView
    var paymentInfo: TextView

    enum class UiPaymentType(val title: String) {
        GOOGLE_PAY("Google Pay"),
        APPLE_PAY("Apple Pay"),
        VISA("Visa"),
        MASTER_CARD("MasterCard"),
        AMERICAN_EXPRESS("American Express"),
        DINERS("Diners Club"),
        DISCOVER("Discover"),
        UNKNOWN("Card"),
        GIFTCARD("Gift card"),
        PUBLIC_PAID("");

        companion object {
            /**
             * Maps a card brand string to its payment type; unrecognised brands map to [PUBLIC_PAID].
             */
            fun from(brandString: String): UiPaymentType {
                // Matching is exact and case-sensitive against the titles plus the alias "Master".
                // So "Visa" gives VISA and "Master" gives MASTER_CARD, while "visa" or "Gift card"
                // fall through to PUBLIC_PAID.
                return when (brandString) {
                    VISA.title -> VISA
                    MASTER_CARD.title, "Master" -> MASTER_CARD
                    AMERICAN_EXPRESS.title -> AMERICAN_EXPRESS
                    DINERS.title -> DINERS
                    DISCOVER.title -> DISCOVER
                    APPLE_PAY.title -> APPLE_PAY
                    GOOGLE_PAY.title -> GOOGLE_PAY
                    UNKNOWN.title -> UNKNOWN
                    else -> PUBLIC_PAID
                }
            }
        }
    }

    data class PaymentSource(val uiPaymentType: UiPaymentType, val lastDigits: String = "") {
        @DrawableRes
        val paymentIcon = when (uiPaymentType) {
            UiPaymentType.GOOGLE_PAY -> R.drawable.ic_google_pay_gray
            UiPaymentType.APPLE_PAY -> R.drawable.ic_payment_apple_pay
            UiPaymentType.VISA -> R.drawable.ic_payment_visa
            UiPaymentType.MASTER_CARD -> R.drawable.ic_payment_mastercard
            UiPaymentType.AMERICAN_EXPRESS -> R.drawable.ic_payment_amex
            UiPaymentType.DINERS, UiPaymentType.DISCOVER, UiPaymentType.UNKNOWN, UiPaymentType.PUBLIC_PAID -> R.drawable.ic_payment_card
            UiPaymentType.GIFTCARD -> R.drawable.ic_gift_card_white
        }
    }

    fun setPaymentIcon(@DrawableRes icon: Int) = paymentIcon.setImageResource(icon)

    fun setPaymentSource(source: PaymentSource) {
        // Wallets, gift card and PUBLIC_PAID get fixed labels, and every card type shows a masked
        // form. For example, lastDigits "4242" gives "•••• 4242 " with a trailing space, and the
        // default empty lastDigits leaves only the dots.
        paymentSource.text = when (source.uiPaymentType) {
            UiPaymentType.GOOGLE_PAY -> "Google Pay"
            UiPaymentType.APPLE_PAY -> "Apple Pay"
            UiPaymentType.PUBLIC_PAID -> "Appointment paid"
            UiPaymentType.GIFTCARD -> "Gift card"
            else -> "•••• ${source.lastDigits} "
        }
        paymentIcon.setImageResource(source.paymentIcon)
        // Setting visibility in both branches undoes an earlier PUBLIC_PAID call that left the
        // icon GONE.
        if (source.uiPaymentType == UiPaymentType.PUBLIC_PAID) {
            paymentIcon.visibility = GONE
        } else {
            paymentIcon.visibility = VISIBLE
        }
    }

    fun setPaymentInfo(info: String) {
        paymentInfo.text = info
    }

    init {
        // attachToRoot true adds the inflated children to this view, so the findViewById calls
        // below find them.
        LayoutInflater.from(context)
            .inflate(R.layout.row_payment, this, true)
        paymentIcon = findViewById(R.id.payment_icon)
        paymentSource = findViewById(R.id.payment_source)
        paymentInfo = findViewById(R.id.payment_info)
    }
}
