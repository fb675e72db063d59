/*
 * Holds the boolean from the JSON key ok as the status property.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestorePasswordResponse(
    @Json(name = "ok")
    var status: Boolean
)
