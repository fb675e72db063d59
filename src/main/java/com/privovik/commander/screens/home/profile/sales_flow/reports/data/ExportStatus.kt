/*
 * Holds one report export job as the app sees it: its id, processing state, local creation time
 * and recipient email.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.data

import java.time.LocalDateTime

data class ExportStatus(
    val id: Int,
    val status: Status,
    val createdAt: LocalDateTime,
    val email: String,
) {
    enum class Status  {
        PROCESSING,
        FINISHED;
    }
}
