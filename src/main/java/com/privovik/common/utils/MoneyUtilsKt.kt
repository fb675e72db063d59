/*
 * Picks a currency symbol: any US-locale symbol containing "$" becomes "$", GBP becomes "£", and
 * every other currency uses its default-locale symbol.
 */
package com.privovik.common.utils

import java.util.Currency
import java.util.Locale

val Currency.localizedSymbol: String
    get() = getSymbol(Locale.US).let {
        if (it.contains("$")) "$" else if (currencyCode == "GBP") "£" else symbol
    }
