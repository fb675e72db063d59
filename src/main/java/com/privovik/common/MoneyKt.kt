/*
 * Formats Money, then rebuilds the text with the symbol moved to the front as its own spanned
 * prefix followed by the remaining digits.
 */
@file:JvmName("MoneyKt")

package com.privovik.common

import android.text.Spannable
import android.text.SpannableStringBuilder
import java.text.DecimalFormat

fun Money.superscriptedCurrencyFormat(
    format: DecimalFormat,
    superscriptSize: Int,
): CharSequence {
    val moneyString =  formatWith(format)
    val symbol = localizedSymbol
    // Every occurrence of the symbol is removed, wherever the format placed it.
    val withoutSymbol = moneyString.replace(symbol, "")
    return SpannableStringBuilder().apply {
        val cs = CurrencySpan(superscriptSize, symbol)
        val start = this.length
        this.append("$symbol ")
        val end = this.length
        // The span covers the symbol and its trailing space.
        setSpan(cs, start, end, Spannable.SPAN_MARK_MARK)
        append(withoutSymbol)
    }
}
