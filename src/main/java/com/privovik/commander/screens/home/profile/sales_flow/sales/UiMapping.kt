/*
 * Turns a Sales.State into the fixed list of rows on the sales screen: a date header, service and
 * product sales, gross total, deductions, net total, tips, taxes and total collected. Every amount
 * comes from barberSales. While barberSales is null, each row still appears, with a null value and
 * no item count.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales

import com.privovik.commander.R
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.SalesReportExtendedItem
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.SalesReportItem
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.SalesReportTotalCollectedItem
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.SalesReportTotalItem
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.divider.BottomDivider
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.AllCapsTitleItem

/**
 * Always yields eleven items in this order, with dividers inside each group and a grid1 gap after
 * each total, tips and taxes. Refunds, discounts, promos and taxes are flagged negative whenever
 * their cents differ from zero. Because null != 0L, they are also flagged while barberSales is
 * null: 0 cents gives false, but a missing report gives true. Item counts appear as subtitles only
 * for service and product sales.
 */
fun Sales.State.stateToItems(): List<SquireListItem> =
    listOf(
        AllCapsTitleItem("Date", emptyList(), getDateHeader()),
        SalesReportExtendedItem(
            id = "Service sales",
            decoration = BottomDivider.default,
            title = Text.ResText(R.string.service_sales_item_title),
            subtitle = barberSales?.let { Text.ResText(R.string.report_items_sold_pattern, listOf(it.servicesTotalCount)) },
            value = barberSales?.servicesTotalGross,
        ),
        SalesReportExtendedItem(
            id = "Product sales",
            decoration = BottomDivider.default,
            title = Text.ResText(R.string.product_sales_item_title),
            subtitle = barberSales?.let { Text.ResText(R.string.report_items_sold_pattern, listOf(it.productsTotalCount)) },
            value = barberSales?.productsTotalGross,
        ),
        SalesReportTotalItem(
            id = "Total gross",
            decoration = BottomGap.grid1,
            title = Text.ResText(R.string.total_gross_sales_item_title),
            value = barberSales?.totalGross,
        ),
        SalesReportItem(
            id = "Refunds",
            decoration = BottomDivider.default,
            title = Text.ResText(R.string.refunds_item_title),
            value = barberSales?.refunds,
            isNegative = barberSales?.refunds?.cents != 0L,
        ),
        SalesReportItem(
            id = "Discounts",
            decoration = BottomDivider.default,
            title = Text.ResText(R.string.discounts_item_title),
            value = barberSales?.discounts,
            isNegative = barberSales?.discounts?.cents != 0L,
        ),
        SalesReportItem(
            id = "Promos",
            decoration = BottomDivider.default,
            title = Text.ResText(R.string.promos_item_title),
            value = barberSales?.promo,
            isNegative = barberSales?.promo?.cents != 0L,
        ),
        SalesReportTotalItem(
            id = "Total net",
            decoration = BottomGap.grid1,
            title = Text.ResText(R.string.total_net_sales_item_title),
            value = barberSales?.totalNet,
        ),
        SalesReportItem(
            id = "Tips",
            decoration = BottomGap.grid1,
            title = Text.ResText(R.string.tips_item_title),
            value = barberSales?.tips,
        ),
        SalesReportItem(
            id = "Taxes",
            decoration = BottomGap.grid1,
            title = Text.ResText(R.string.taxes_item_title),
            value = barberSales?.taxes,
            isNegative = barberSales?.taxes?.cents != 0L,
        ),
        SalesReportTotalCollectedItem(
            value = barberSales?.totalCollected,
        ),
    )

/**
 * The header text uses the theme's primary label color, and a missing endDate is handled as a
 * one-day period.
 */
private fun Sales.State.getDateHeader(): Text = Text.ColoredText(
    color = Color.ThemeColor(R.attr.squireColorPrimaryLabel),
    text = if (endDate == null || endDate == startDate) {
        // Covers both a null endDate and a range whose ends coincide, so only one date is shown.
        Text.LocalDateText(pattern = R.string.sales_period_single_day_pattern, date = startDate)
    } else {
        // Both ends are formatted with the same date pattern and then passed to the period pattern
        // as its two arguments, start first.
        val start = Text.LocalDateText(pattern = R.string.sales_period_date_pattern, date = startDate)
        val end = Text.LocalDateText(pattern = R.string.sales_period_date_pattern, date = endDate)
        Text.ResText(R.string.sales_period_pattern, listOf(start, end))
    },
)
