/*
 * Converts the export status response into the domain ExportStatus, copying id and email, mapping
 * the status one-to-one and turning createdAt into a local time in the given zone.
 */
@file:JvmName("ExportSalesReportStatusResponseKt")

package com.privovik.commander.screens.home.profile.sales_flow.reports.data.api

import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportStatus
import java.time.ZoneId

fun ExportSalesReportStatusResponse.toDomain(zoneId: ZoneId): ExportStatus = ExportStatus(
    id = id,
    status = when (status) {
        ExportSalesReportStatusResponse.Status.FINISHED -> ExportStatus.Status.FINISHED
        ExportSalesReportStatusResponse.Status.PROCESSING -> ExportStatus.Status.PROCESSING
    },
    createdAt = createdAt.withZoneSameInstant(zoneId).toLocalDateTime(),
    email = data.email
)
