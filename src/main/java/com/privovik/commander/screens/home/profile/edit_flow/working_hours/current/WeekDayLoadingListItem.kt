package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

class WeekDayLoadingListItem(override var decoration: Decoration) : SquireListItem, HasDecoration {

    /**
     * Any two loading items count as the same item, whatever their decoration.
     */
    override fun isItemTheSame(other: SquireListItem) = other is WeekDayLoadingListItem
}
