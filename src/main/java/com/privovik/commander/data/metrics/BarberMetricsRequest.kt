/*
 * Request body naming a barber, a date range and the metric keys to fetch, with a Moshi-generated
 * JSON adapter.
 */
package com.privovik.commander.data.metrics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarberMetricsRequest(
    @Json(name = "barberId")
    val barberId: String,
    @Json(name = "fromDate")
    val fromDate: String,
    @Json(name = "toDate")
    val toDate: String,
    @Json(name = "metrics")
    val metrics: List<String>
)
