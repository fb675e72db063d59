/*
 * Carries username and password as a Moshi-mapped JSON object with those two required keys.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequestBody(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
