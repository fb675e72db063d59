/*
 * Holds an amount as whole cents with its Currency and formats it by dividing by 100. Addition and
 * subtraction demand matching currencies, and subtraction never drops below zero. The companion
 * builds currency DecimalFormats that formatWith fills with this amount's currency and display
 * symbol.
 */
package com.privovik.common

import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.max

data class Money(
    val currency: Currency,
    val cents: Long
) : Serializable {
    /**
     * Any currency whose US-locale symbol contains "$" shows a bare "$", GBP shows "£", and all
     * others fall back to currency.symbol in the default locale.
     */
    val localizedSymbol: String = if (currency
        .getSymbol(Locale.US)
        .contains("$")) "$"
        else if (currency.currencyCode == "GBP") "£"
                else currency.symbol

    /**
     * The caller's format object is modified, so afterwards it stays bound to this currency and
     * symbol.
     */
    fun formatWith(format: DecimalFormat): String{
        format.decimalFormatSymbols = DecimalFormatSymbols().also {
            it.currency = currency
            it.currencySymbol = localizedSymbol
        }

        // 12345 cents is formatted as 123.45.
        return format.format(cents.toDouble() / 100)
    }

    operator fun plus(subtractive: Money): Money{
        if (this.currency != subtractive.currency)
            throw IllegalArgumentException("Currency of Money you operation on should be same")
        return this.copy(cents = this.cents + subtractive.cents)
    }

    operator fun minus(subtractive: Money): Money{
        if (this.currency != subtractive.currency)
            throw IllegalArgumentException("Currency of Money you operation on should be same")
        // Clamped at zero: 500 cents minus 800 cents gives 0 cents.
        return this.copy(cents = max(0, this.cents - subtractive.cents))
    }

    companion object{
        /**
         * Each call returns a new instance, so symbols set by formatWith on one do not carry over.
         * With zero minimum fraction digits, 1000 cents prints with no decimals and 1050 cents as
         * 10.5.
         */
        fun commonMoneyFormat(): DecimalFormat = (NumberFormat.getCurrencyInstance() as DecimalFormat).also {
            it.isGroupingUsed = true
            it.minimumFractionDigits = 0
            it.maximumFractionDigits = 2
        }

        /**
         * Always two decimals, so 1000 cents prints as 10.00.
         */
        fun preciseMoneyFormat(): DecimalFormat = (NumberFormat.getCurrencyInstance() as DecimalFormat).also {
            it.minimumFractionDigits = 2
            it.maximumFractionDigits = 2
        }
    }
}
