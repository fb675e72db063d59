/*
 * A password-reset request body for Moshi; login is sent as true unless the caller sets it.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPasswordRequest(
    @Json(name = "passwordResetToken") val passwordResetToken: String,
    @Json(name = "password") val password: String,
    @Json(name = "login") val login: Boolean = true
)
