/*
 * Four required fields are mapped by Moshi to JSON keys; addedAtTs uses the key added.
 */
package com.privovik.commander.data.features.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentSearchDto(
    @Json(name = "id") val id: String,
    @Json(name = "text") val text: String,
    @Json(name = "type") val type: SearchResult.Type,
    @Json(name = "added") val addedAtTs: Long
)
