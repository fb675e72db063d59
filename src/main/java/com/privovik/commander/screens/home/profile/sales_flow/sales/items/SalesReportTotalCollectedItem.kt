/*
 * Holds the total collected for the sales list, where a null value means it is still loading. Any
 * two instances count as the same item.
 */
package com.privovik.commander.screens.home.profile.sales_flow.sales.items

import com.privovik.common.Money
import com.privovik.squireui.list.SquireListItem

data class SalesReportTotalCollectedItem(val value: Money?) : SquireListItem {
    override fun isItemTheSame(other: SquireListItem) =
        other is SalesReportTotalCollectedItem
}
