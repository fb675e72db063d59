/*
 * Defines the Retrofit endpoints for sales-report exports. Both send a JSON POST body: one starts
 * an export, the other lists statuses for a shop and barber.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.POST

interface ExportSalesReportApi {
    @POST("jobs/reports/total-sales-report")
    suspend fun exportReport(@Body request: ExportSalesReportRequest): Try<Unit>

    @POST("jobs/reports/total-sales-report/status")
    suspend fun getExportStatuses(@Body request: ExportSalesReportStatusRequest): Try<List<ExportSalesReportStatusResponse>>
}
