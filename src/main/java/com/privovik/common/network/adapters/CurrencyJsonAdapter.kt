/*
 * Converts ISO 4217 currency codes, reading them in any case and writing them lowercase.
 */
package com.privovik.common.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Currency
import java.util.Locale

class CurrencyJsonAdapter : JsonAdapter<Currency>() {
    override fun fromJson(reader: JsonReader): Currency {
        // Uppercasing lets "usd" resolve as "USD"; getInstance throws IllegalArgumentException for
        // an unknown code.
        val currencyCode = reader.nextString().uppercase(Locale.ROOT)
        return Currency.getInstance(currencyCode)
    }

    override fun toJson(writer: JsonWriter, value: Currency?) {
        writer.value(value!!.currencyCode.lowercase(Locale.ROOT))
    }
}
