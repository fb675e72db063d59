/*
 * Turns the export sheet state into its title text and the ordered list items the fragment shows.
 * While statuses load, a single placeholder stands in for the rows. Otherwise only exports still
 * processing become report rows. The rows are followed by the email input, the export button and,
 * when any status exists, a button for earlier reports. getLabel picks the outlined or solid label
 * for an export status.
 */
package com.privovik.commander.screens.home.profile.sales_flow.reports.export

import com.privovik.commander.R
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReportItem
import com.privovik.commander.screens.home.profile.sales_flow.reports.SalesReportLoadingItem
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportStatus
import com.privovik.commander.screens.home.profile.sales_flow.reports.data.ExportStatus.Status.PROCESSING
import com.privovik.commander.screens.home.profile.sales_flow.sales.Sales
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.resources.toText
import com.privovik.squireui.label.Label
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.decoration.shape.applyRoundedShape
import com.privovik.squireui.list.delegates.PrimaryButtonIndicatorListItem
import com.privovik.squireui.list.delegates.SecondaryButtonListItem
import com.privovik.squireui.list.delegates.inputs.EmailInputListItem

/**
 * This when is used as a value, so it must cover every report kind. A new Sales.Report value stops
 * compiling here until it gets a title.
 */
fun stateToTitle(state: ExportSales.State): Text = when (state.report) {
    Sales.Report.Today -> Text.ResText(R.string.today_report_title)
    Sales.Report.Week -> Text.ResText(R.string.week_report_title)
    Sales.Report.Custom -> Text.ResText(R.string.custom_report_title)
}

fun stateToExportStatusItems(state: ExportSales.State): List<SquireListItem> =
    buildList {
        // While statuses are loading, one loading item replaces all status rows.
        val statusList = if (state.isStatusesLoading) {
            listOf(
                SalesReportLoadingItem(emptyList())
            )
        } else {
            // Only PROCESSING exports become rows. For example, two processing and three finished
            // statuses give two rows.
            state.exportStatuses.filter { it.status == PROCESSING }.map {
                SalesReportItem(
                    id = it.id.toString(),
                    decorations = emptyList(),
                    startedAt = Text.LocalDateText(
                        date = it.createdAt,
                        pattern = R.string.export_status_start_date_pattern,
                    ),
                    email = it.email.toText(),
                    status = getLabel(it.status)
                )
            }
        }
        // The rounded shape is applied to the status group alone, before the input and buttons are
        // added.
        addAll(statusList.applyRoundedShape())

        // Export stays disabled while the email is null, empty or only whitespace, or while an
        // export is running. For example, an email of "  " with isExporting false gives a disabled
        // button.
        addAll(
            listOf(

                // Email
                EmailInputListItem(
                    id = "EmailInput",
                    decorations = listOf(TopGap.grid2),
                    title = Text.ResText(R.string.email),
                    hint = Text.ResText(R.string.hint_email),
                    value = state.email,
                ),

                // Export button
                PrimaryButtonIndicatorListItem(
                    id = "ExportButton",
                    title = Text.ResText(R.string.export_title),
                    isProcessing = state.isExporting,
                    isEnabled = state.email.isNullOrBlank().not() && state.isExporting.not(),
                )
            )
        )

        // Show previous reports button
        if (state.isStatusesLoading.not() && state.exportStatuses.isNotEmpty()) {
            // Shown only after loading ends and when at least one status exists. This holds even
            // if all statuses are finished, in which case no rows appear above it.
            add(
                SecondaryButtonListItem(
                    id = "PreviousReportsButton",
                    title = Text.ResText(R.string.show_previous_reports_title),
                )
            )
        }
    }

/**
 * Covers both statuses. Processing gets an outlined label in the quaternary label color, and
 * finished gets a solid primary-colored label with gray text.
 */
fun getLabel(status: ExportStatus.Status): Label = when (status) {
    PROCESSING -> {
        // The same color is used for both the text and the outline.
        val color = Color.ThemeColor(R.attr.squireColorQuaternaryLabel)
        Label.Stroke(
            text = Text.ColoredText(
                color = color,
                text = Text.ResText(R.string.export_status_processing)
            ),
            color = color,
        )
    }
    ExportStatus.Status.FINISHED -> Label.Solid(
        text = Text.ColoredText(
            color = Color.ThemeColor(R.attr.squireColorSystemGray6),
            text = Text.ResText(R.string.export_status_finished)
        ),
        color = Color.ThemeColor(R.attr.squireColorPrimary),
    )
}
