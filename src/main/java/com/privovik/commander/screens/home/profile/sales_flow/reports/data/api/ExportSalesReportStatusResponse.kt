/*
 * Response body describing a sales report export: a numeric id, a processing or finished status, a
 * creation time with its zone, and a nested data object holding an email address.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ExportSalesReportStatusResponse (

	@Json(name = "id") val id : Int,
	@Json(name = "status") val status : Status,
	@Json(name = "createdAt") val createdAt : ZonedDateTime,
	@Json(name = "data") val data : Data
) {
	@JsonClass(generateAdapter = true)
  data class Data (

		@Json(name = "email") val email : String
	)

	enum class Status {
		/**
		 * The lowercase JSON strings map to these constants, and any other status string fails to
		 * parse.
		 */
		@Json(name = "processing") PROCESSING,
		@Json(name = "finished") FINISHED
	}
}
