/*
 * Holds one service as read from JSON: id, name, cost and duration are required, and the flags,
 * description, order, taxes, categories and barber link may be null. Several JSON keys differ from
 * the property names, such as desc, enabled, kioskEnabled and requiresPrepaid.
 */
package com.privovik.common.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * barberService is the only parameter with a default, so it alone may be left out when
 * constructing.
 */
@JsonClass(generateAdapter = true)
class ServiceDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "cost") val cost: Long,
    @Json(name = "isShopService") val isShopService: Boolean?,
    @Json(name = "duration") val duration: Int,
    @Json(name = "desc") val description: String?,
    @Json(name = "order") val order: Int?,
    @Json(name = "taxes") val taxes: List<TaxDto>?,
    @Json(name = "categories") val categories: List<CategoryDto>?,
    @Json(name = "barber_service") val barberService: BarberServiceDto? = null,
    @Json(name = "enabled") val isEnabled: Boolean?,
    @Json(name = "kioskEnabled") val isKioskMode: Boolean?,
    @Json(name = "requiresPrepaid") val isPrepaidOnly: Boolean?
) {
    /**
     * Links a barber to a service at a position; none of its three fields may be null.
     */
    @JsonClass(generateAdapter = true)
    data class BarberServiceDto(
        @Json(name = "barberId")
        val barberId: String,
        @Json(name = "serviceId")
        val serviceId: String,
        @Json(name = "order")
        val order: Int,
    )
}
