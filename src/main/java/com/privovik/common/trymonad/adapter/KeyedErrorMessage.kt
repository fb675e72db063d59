package com.privovik.common.trymonad.adapter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of an error body's "message" list: the field it refers to, if any, and its text.
 */
@JsonClass(generateAdapter = true)
internal data class KeyedErrorMessage(
    @Json(name = "key") val key: String?,
    @Json(name = "message") val message: String
)
