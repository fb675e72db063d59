/*
 * Plain data holder for a barber's report figures, with today's earnings grouped in a nested
 * class.
 */
package com.privovik.commander.screens.home.profile.data

import com.privovik.common.Money

class ProfileReport(
    val productivity: Int,
    val retentionRate: Int,
    val todayEarning: TodayEarning,
    val balance: Money,
) {
    class TodayEarning(
        val projected: Money,
        val earned: Money,
        val comparedToBest:Int
    )
}
