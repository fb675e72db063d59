/*
 * Request body for listing export statuses, naming the shop and barber whose export jobs are
 * returned.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportSalesReportStatusRequest(
    @Json(name = "shopId") val shopId: String,
    @Json(name = "barberId") val barberId: String
)
