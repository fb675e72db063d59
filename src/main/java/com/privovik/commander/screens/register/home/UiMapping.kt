/*
 * Turns the register home screen state into list rows and a header title. While loading,
 * stateToItems returns placeholder rows. Otherwise it filters the transactions and maps each one
 * that remains to a TransactionListItem. Both functions test whether start and end share a
 * dayOfYear, and use that to choose between single-date and period formats.
 */
package com.privovik.commander.screens.register.home

import com.privovik.commander.R
import com.privovik.common.Money
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.None
import com.privovik.squireui.list.decoration.divider.BottomDivider

fun stateToItems(state: RegisterHome.State): List<SquireListItem> = with(state) {
    // While loading, the list is exactly five placeholder rows, whatever transactions are already
    // in state.
    if (screenState.isLoading()) return List(5) { TransactionLoadingListItem() }
    // A transaction passes when no filters are active or when any one filter accepts it, so
    // filters combine with OR; it must also fall within the date range, with both bounds
    // inclusive.
    val filteredTransactions = transactions
        .filter { activeFilters.isEmpty() || activeFilters.any { filter -> filter.apply(it) } }
        .filter { it.time >= startDateFilter && it.time <= endDateFilter }
    // Indices refer to the filtered list, which keeps the last-row check correct; each transaction
    // needs at least one item, because the client is read from items[0].
    return filteredTransactions
        .mapIndexed { index, transaction ->

            val timeText = Text.LocalDateText(
                date = transaction.time,
                pattern = R.string.transaction_item_single_date_time_format
            )

            //A single-day period shows only the time, otherwise the date is prepended
            val time = if ((startDateFilter.dayOfYear == endDateFilter.dayOfYear)) {
                timeText
            } else Text.ResText(
                id = R.string.transaction_item_period_time_format,
                args = listOf(
                    Text.LocalDateText(
                        date = transaction.time,
                        pattern = R.string.transaction_filter_date_single_format
                    ),
                    timeText,
                )
            )

            //The client is taken from the first item of the transaction
            val client = transaction.items[0].client?.let { Text.PlainText(text = it.name.fullName) }
                ?: Text.ColoredText(
                    color = Color.ResColor(R.color.tertiaryLabel),
                    text = Text.ResText(R.string.no_customer_title)
                )
            val total = Text.PlainText(text = transaction.summaryCosts.total.formatWith(Money.preciseMoneyFormat()))
            // Item descriptions are joined with the default ", " separator, so items "Cut" and
            // "Wash" give "Cut, Wash".
            val description = Text.PlainText(text = transaction.items.joinToString { it.description })
            // Every row except the last gets a bottom divider, so the list ends without a trailing
            // line.
            TransactionListItem(
                id = transaction.id,
                time = time,
                client = client,
                cost = total,
                items = description,
                decoration = if (index != filteredTransactions.lastIndex) BottomDivider.default else None
            )
        }
}

fun stateToTitle(state: RegisterHome.State): Text {
    return with(state) {
        if(startDateFilter.dayOfYear == endDateFilter.dayOfYear) {
            Text.LocalDateText(
                date = startDateFilter,
                pattern = R.string.transaction_filter_date_single_format
            )
        } else {
            // Within one month the end shows only its day number, so the 3rd to the 9th gives the
            // formatted start date plus "9"; across months the end gets the full date format.
            val firstTitle = if(startDateFilter.month == endDateFilter.month) {
                endDateFilter.dayOfMonth.toString()
            } else Text.LocalDateText(
                date = endDateFilter,
                pattern = R.string.transaction_filter_date_single_format
            )

            Text.ResText(
                id = R.string.transaction_filter_date_period_format,
                args = listOf(
                    Text.LocalDateText(
                        date = startDateFilter,
                        pattern = R.string.transaction_filter_date_single_format
                    ),
                    firstTitle
                )
            )
        }
    }
}
