/*
 * Room type converters that store a Currency as its ISO 4217 code string, such as USD, and read it
 * back; null passes through.
 */
package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.util.Currency

class CurrencyConverter {

    @TypeConverter
    fun fromString(currency: String?): Currency? {
        return if (currency == null) null else Currency.getInstance(currency)
    }

    @TypeConverter
    fun toString(currency: Currency?): String? {
        return currency?.currencyCode
    }
}
