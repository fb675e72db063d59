/*
 * Carries a password reset token and an integer kind; isBarber is true only for kind 1.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordResponse(
    @Json(name = "passwordResetToken")
    var passwordResetToken: String,
    @Json(name = "kind")
    var kind: Int
) {
    fun isBarber(): Boolean = kind == 1
}
