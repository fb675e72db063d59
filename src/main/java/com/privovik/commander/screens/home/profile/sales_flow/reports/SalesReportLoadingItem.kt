package com.privovik.commander.screens.home.profile.sales_flow.reports

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class SalesReportLoadingItem(override var decorations: List<Decoration>) : SquireListItem, HasDecorations {
    /**
     * Any loading item matches any other, so a replacement counts as the same entry.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is SalesReportLoadingItem
}
