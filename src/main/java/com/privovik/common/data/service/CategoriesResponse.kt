/*
 * Holds a category listing parsed from JSON, with the "rows" key mapped to categories alongside a
 * count.
 */
package com.privovik.common.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CategoriesResponse(
    @Json(name = "count") val count: Int,
    @Json(name = "rows") val categories: List<CategoryDto>,
)
