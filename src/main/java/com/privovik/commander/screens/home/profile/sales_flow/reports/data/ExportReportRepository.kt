/*
 * Builds sales-report export requests and reads export statuses for one barber through
 * ExportSalesReportApi. exportReport turns a local date range into UTC instant strings in the
 * shop's zone and posts them with the email address. fetchExportStatuses posts the shop and barber
 * ids and maps each response to ExportStatus with the same zone. Both results come back as a Try,
 * and a failure keeps its error.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data

import com.privovik.commander.data.UserBarber
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.api.ExportSalesReportApi
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.api.ExportSalesReportRequest
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.api.ExportSalesReportStatusRequest
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.api.toDomain
import com.privovik.common.trymonad.Try
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject

class ExportReportRepository @Inject constructor(
    private val api: ExportSalesReportApi
) {

    suspend fun exportReport(
        barber: UserBarber,
        email: String,
        startDate: LocalDate,
        endDate: LocalDate?
    ): Try<Unit> {
        val shopId = barber.shop.id
        val barberId = barber.id
        // Midnight at the start of startDate in the shop zone is converted to an Instant, whose
        // toString gives ISO-8601 UTC text ending in Z.
        val fromDate = startDate
            .atStartOfDay(barber.shop.zoneId)
            .toInstant()
            .toString()
        // A null endDate makes the range one day long. LocalTime.MAX sets the end to
        // 23:59:59.999999999 shop time, so the whole last day is included before the end is
        // converted to UTC.
        val toDate = (endDate ?: startDate)
            .atStartOfDay(barber.shop.zoneId)
            .with(LocalTime.MAX)
            .toInstant()
            .toString()

        val request = ExportSalesReportRequest(
            shopId = shopId,
            barberId = barberId,
            fromDate = fromDate,
            toDate = toDate,
            email = email
        )
        return api.exportReport(request)
    }

    suspend fun fetchExportStatuses(barber: UserBarber): Try<List<ExportStatus>> =
        when (
            val result = api.getExportStatuses(
                ExportSalesReportStatusRequest(
                    shopId = barber.shop.id,
                    barberId = barber.id
                )
            )
        ) {
            is Try.Success -> Try.Success(result.value.map { it.toDomain(barber.shop.zoneId) })
            is Try.Failure -> Try.Failure(result.error)
        }
}
