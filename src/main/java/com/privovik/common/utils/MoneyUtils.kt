/*
 * Formats whole amounts of cents as currency text. Two shared currency formatters are built once
 * from the default locale. On each call, formatMoneyInternal replaces the formatter's symbols with
 * the shop currency and its localizedSymbol, then formats cents divided by 100.
 */
package com.privovik.common.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object MoneyUtils {

    /**
     * Grouping is on, with zero to two fraction digits: with a US default locale and USD, 123456
     * cents gives "$1,234.56" and 1200 gives "$12".
     */
    private val moneyFormatter: NumberFormat = NumberFormat.getCurrencyInstance().also {
        it.isGroupingUsed = true
        it.minimumFractionDigits = 0
        it.maximumFractionDigits = 2
    }

    private val moneyFormatterWithDigits: NumberFormat = NumberFormat.getCurrencyInstance().also {
        it.minimumFractionDigits = 2
    }

    fun formatMoney(amountInCents: Int, shopCurrency: Currency): String {
        return formatMoneyInternal(moneyFormatter, amountInCents, shopCurrency)
    }

    fun formatMoneyWithTwoFractionDigits(amountInCents: Int, shopCurrency: Currency): String {
        return formatMoneyInternal(moneyFormatterWithDigits, amountInCents, shopCurrency)
    }

    fun formatMoneyWithoutFractionDigits(amountInCents: Int, shopCurrency: Currency): String {
        // Integer division truncates and no grouping is applied, so 123456 gives "$1234" and 1299
        // gives "$12".
        return "${shopCurrency.localizedSymbol}${amountInCents / 100}"
    }

    /**
     * Warning: DecimalFormatSymbols are taken from [Locale.getDefault].
     * */
    private fun formatMoneyInternal(
        formatter: NumberFormat,
        amountInCents: Int,
        shopCurrency: Currency
    ): String = (formatter as DecimalFormat).apply {
        decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            currency = shopCurrency
            currencySymbol = shopCurrency.localizedSymbol
        }
    }.format(amountInCents.toDouble() / 100)
}
