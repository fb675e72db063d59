package com.privovik.commander.screens.home.profile.items

import com.privovik.common.Money
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.interpolatable.InterpolatableItem
import java.time.LocalDate

data class BalanceItem(
    val today: LocalDate,
    val value: Money,
    override val isInterpolating: Boolean
) : SquireListItem, HasDecoration, InterpolatableItem {
    override var decoration: Decoration = BottomGap.gridHalf

    /**
     * Any other BalanceItem counts as the same item, so a list should hold at most one; changed
     * fields must be caught by content comparison.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is BalanceItem
    }
}
