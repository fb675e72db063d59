/*
 * Carries one required token string, mapped by Moshi to the JSON key token.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordResponse(
    @Json(name = "token") val token: String
)
