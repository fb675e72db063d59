package com.privovik.commander.screens.home.profile.items

import com.privovik.common.Money
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.interpolatable.InterpolatableItem
import java.time.LocalDate

data class TodayEarningsItem(
    val today: LocalDate,
    val projected: Money,
    val earned: Money,
    val comparedToBest: Int,
    val description: Text,
    val canSeeReports: Boolean,
    override val isInterpolating: Boolean,
) : SquireListItem, HasDecoration, InterpolatableItem {
    override var decoration: Decoration = BottomGap.gridHalf

    /**
     * Any other TodayEarningsItem counts as the same row whatever its fields, so a change in
     * values updates this row in place instead of replacing it.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is TodayEarningsItem
    }
}
