/*
 * Maps the screen state to list rows: placeholder rows while there are no statuses, otherwise one
 * row per status, newest first. The whole list then gets rounded shapes.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.commander.R
import com.privovik.commander.screens.home.profile.sales_flow.reports.export.getLabel
import com.privovik.resources.Text
import com.privovik.resources.toText
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.shape.applyRoundedShape

fun stateToItems(state: SalesReports.State): List<SquireListItem> {
    // An empty status list yields three loading rows, so no statuses looks the same as loading.
    return if (state.statuses.isEmpty()) {
        List(3) { SalesReportLoadingItem(emptyList()) }
    } else {
        // Statuses created on day 1 and day 3 come out as day 3 then day 1; the id is passed as a
        // string.
        state.statuses.sortedByDescending { it.createdAt }.map { item ->
            SalesReportItem(
                item.id.toString(),
                emptyList(),
                Text.LocalDateText(item.createdAt, R.string.export_status_start_date_pattern),
                item.email.toText(),
                getLabel(item.status)
            )
        }
    }.applyRoundedShape()
}
