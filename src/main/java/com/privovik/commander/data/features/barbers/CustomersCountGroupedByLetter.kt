/*
 * Moshi-parsed row pairing a letter with its count of customers, as named in the JSON keys
 * "letter" and "customers".
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomersCountGroupedByLetter(
    @Json(name = "letter") val letter: String,
    @Json(name = "customers") val customers: Int,
)
