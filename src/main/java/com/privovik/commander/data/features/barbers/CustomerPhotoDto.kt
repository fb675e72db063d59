/*
 * Holds one customer photo's id, URL, thumbnail and creation time, with Moshi building the adapter
 * from the annotations.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CustomerPhotoDto(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String,
    @Json(name = "thumbnail") val thumbnail: String,
    @Json(name = "createdAt") val createdAt: Date
) {
    companion object {
        const val includeBy = "customer.photos"
    }
}
