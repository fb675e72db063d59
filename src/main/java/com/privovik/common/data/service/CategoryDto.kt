/*
 * Moshi reads and writes this class through the adapter that @JsonClass requests, mapping the JSON
 * fields id and name.
 */
package com.privovik.common.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CategoryDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
)
