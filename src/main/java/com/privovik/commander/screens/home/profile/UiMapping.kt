/*
 * Turns the profile home state into the list items for the screen. The report cards read their
 * values from state.report, and the share card appears only when a short link exists.
 */
package com.privovik.commander.screens.home.profile

import com.privovik.commander.R
import com.privovik.commander.screens.home.profile.items.BalanceItem
import com.privovik.commander.screens.home.profile.items.ProductivityItem
import com.privovik.commander.screens.home.profile.items.ShareItem
import com.privovik.commander.screens.home.profile.items.TodayEarningsItem
import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

/**
 * Fixed order: productivity, today earnings, balance, then share. The three report items share
 * isReportsInterpolating as their interpolating flag.
 */
fun stateToItems(state: ProfileHome.State): List<SquireListItem> = with(state) {
    // listOfNotNull drops the share item when hasShortLink is false, so the list then holds three
    // items.
    listOfNotNull(
        ProductivityItem(
            productivity = report.productivity,
            retentionRate = report.retentionRate,
            isInterpolating = isReportsInterpolating,
        ),
        TodayEarningsItem(
            today = today,
            projected = report.todayEarning.projected,
            earned = report.todayEarning.earned,
            comparedToBest = report.todayEarning.comparedToBest,
            description = if (report.todayEarning.earned.cents <= report.todayEarning.projected.cents) {
                // Covers earnings up to and including the projection. For example, 5000 earned
                // cents against 5000 projected cents picks this string, and both strings get the
                // projected amount formatted with the common money format.
                Text.ResText(
                    R.string.today_report_projected_value,
                    listOf(report.todayEarning.projected.formatWith(Money.commonMoneyFormat())),
                )
            } else {
                // Reached only when earned cents exceed projected cents, for example 6000 against
                // 5000.
                Text.ResText(
                    R.string.today_report_over_projected_value,
                    listOf(report.todayEarning.projected.formatWith(Money.commonMoneyFormat())),
                )
            },
            canSeeReports = canSeeReports,
            isInterpolating = isReportsInterpolating,
        ),
        BalanceItem(
            today = today,
            value = report.balance,
            isInterpolating = isReportsInterpolating,
        ),
        ShareItem().takeIf { hasShortLink },
    )
}
