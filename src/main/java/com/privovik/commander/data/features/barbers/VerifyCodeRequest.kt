/*
 * Moshi sends the code property under the JSON key phoneVerificationToken, not code.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCodeRequest(
    @Json(name = "phoneVerificationToken") val code: String
)
