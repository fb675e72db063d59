/*
 * Request body for starting a sales-report export. Moshi writes each field under the same JSON
 * name, and the date bounds are already formatted as strings.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportSalesReportRequest(
    @Json(name = "shopId") val shopId: String,
    @Json(name = "barberId") val barberId: String,
    @Json(name = "fromDate") val fromDate: String,
    @Json(name = "toDate") val toDate: String,
    @Json(name = "email") val email: String
)
