/*
 * Holds the token and user parsed from a login reply's same-named JSON keys.
 */
package com.privovik.commander.data.features.auth

import com.privovik.commander.data.UserDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "token")
    var token: String,
    @Json(name = "user")
    var user: UserDto
)
