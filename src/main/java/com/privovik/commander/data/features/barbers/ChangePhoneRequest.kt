/*
 * Carries one required phone string under the JSON key phone, mapped by Moshi.
 */
package com.privovik.commander.data.features.barbers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePhoneRequest(
    @Json(name = "phone") val phone: String
)
