/*
 * Turns a sales breakdown state into the rows of a list: one row each for cash, POS, Squire and
 * gift card, then taxes, then a total row. The four source rows and taxes share a muted title
 * built by getTitle, while the total row uses an uncoloured title and its own item type.
 */
package com.privovik.commander.screens.home.profile.sales_flow.breakdown

import com.privovik.commander.R
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.SalesReportItem
import com.privovik.commander.screens.home.profile.sales_flow.sales.items.SalesReportTotalItem
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.TopDivider
import com.privovik.squireui.list.decoration.gap.BottomGap

fun stateToItems(state: SalesBreakdown.State): List<SquireListItem> {
    // Row order here is display order; the taxes row carries a bottom gap and the total row a top
    // divider, which together set the total apart. Taxes are flagged negative only when their cent
    // amount is non-zero, so zero taxes render as an ordinary row.
    return listOf(
        SalesReportItem(
            id = "Cash",
            decoration = None,
            title = getTitle("Cash"),
            value = state.breakdown.cash,
        ),

        SalesReportItem(
            id = "POS",
            decoration = None,
            title = getTitle("POS"),
            value = state.breakdown.pos
        ),

        SalesReportItem(
            id = "Squire",
            decoration = None,
            title = getTitle("Squire"),
            value = state.breakdown.squire
        ),

        SalesReportItem(
            id = "GC",
            decoration = None,
            title = getTitle("GC"),
            value = state.breakdown.giftCard,
        ),

        SalesReportItem(
            id = "Taxes",
            decoration = BottomGap.grid1,
            title = getTitle("Taxes"),
            value = state.breakdown.taxes,
            isNegative = state.breakdown.taxes.cents != 0L,
        ),

        SalesReportTotalItem(
            id = "Total",
            decoration = TopDivider.default,
            title = Text.PlainText("Total collected"),
            value = state.breakdown.total,
        ),
    )
}

/**
 * Wraps the plain label in the tertiaryLabel resource colour.
 */
private fun getTitle(title: String): Text {
    return Text.ColoredText(
        color = Color.ResColor(R.color.tertiaryLabel),
        text = Text.PlainText(title),
    )
}
