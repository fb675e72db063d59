/*
 * Converts the wire response into a ProfileReport, wrapping every amount as Money in the caller's
 * currency.
 */
package com.privovik.commander.screens.home.profile.data.api

import com.privovik.commander.screens.home.profile.data.ProfileReport
import com.privovik.common.Money
import java.util.Currency

/**
 * Earnings ints are widened to Long, and a null balance becomes Money(currency, 0).
 */
fun ProfileReportResponse.toDomain(currency: Currency) = ProfileReport(
    productivity,
    retentionRate,
    ProfileReport.TodayEarning(
        Money(currency, earnings.projected.toLong()),
        Money(currency, earnings.totalEarned.toLong()),
        earnings.comparedToBest,
    ),
    Money(currency, availableBalance ?: 0L),
)
