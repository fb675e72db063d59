package com.privovik.commander.screens.home.profile.items

import com.privovik.commander.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.delegates.interpolatable.InterpolatableItem

data class ProductivityItem(
    val productivity: Int,
    val retentionRate: Int,
    override val isInterpolating: Boolean
) : SquireListItem, HasDecoration, InterpolatableItem {
    override var decoration: Decoration = BottomGap(R.dimen.grid_4)

    /**
     * Any other ProductivityItem counts as the same item, so a list should hold at most one;
     * changed fields must be caught by content comparison.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ProductivityItem
    }
}
