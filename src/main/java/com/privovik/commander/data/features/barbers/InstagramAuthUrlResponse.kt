/*
 * Holds one required url string, read by Moshi from the JSON key url.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstagramAuthUrlResponse(
    @Json(name = "url") val url: String
)
