package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class ServiceShimmerItem(
    override var decoration: Decoration,
) : SquireListItem, HasDecoration {
    /**
     * Any two shimmer placeholders count as the same item, so diffing treats them as
     * interchangeable.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ServiceShimmerItem
    }
}
