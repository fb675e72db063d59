/*
 * Request body that sends the old and new password as a JSON object with these field names.
 */
package com.privovik.commander.data.features.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
  @Json(name = "oldPassword")
  val oldPassword: String,

  @Json(name = "newPassword")
  val newPassword: String,
)
