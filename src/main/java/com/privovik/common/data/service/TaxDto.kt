/*
 * Describes one tax as it appears in JSON, mapping wire keys such as addToPrice and enabled onto
 * Kotlin property names.
 */
package com.privovik.common.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaxDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "percentage") val percentage: Float,
    @Json(name = "addToPrice") val shouldAddToPrice: Boolean,
    @Json(name = "externalOrdersOnly") val useForExternalOrdersOnly: Boolean,
    @Json(name = "enabled") val isEnabled: Boolean
)
