/*
 * Holds an owner and an id that serialize to JSON keys of the same names.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DisconnectInstagramRequest(
    @Json(name = "owner") val owner: String,
    @Json(name = "id") val id: String
)
