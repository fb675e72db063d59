/*
 * Request body for creating or updating a service, where every field is nullable and maps to its
 * own JSON key.
 */
package com.privovik.common.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, and several JSON keys differ from the property names, such as
 * tax for taxIds.
 */
@JsonClass(generateAdapter = true)
data class ServiceUpdateDto(
  @Json(name = "name") val name: String? = null,
  @Json(name = "cost") val cost: Long? = null,
  @Json(name = "duration") val duration: Long? = null,
  @Json(name = "desc") val description: String? = null,
  @Json(name = "tax") val taxIds: List<String>? = null,
  @Json(name = "enabled") val isEnabled: Boolean? = null,
  @Json(name = "kioskEnabled") val isKioskMode: Boolean? = null,
  @Json(name = "requiresPrepaid") val isPrepaidOnly: Boolean? = null,
  @Json(name = "serviceCategoryId") val categoryIds: List<String>? = null,
)
