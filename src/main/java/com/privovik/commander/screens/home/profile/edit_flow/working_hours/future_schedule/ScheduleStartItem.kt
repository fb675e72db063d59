/*
 * Holds the three display texts and the enabled flag for one schedule start row in a list.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.future_schedule

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

data class ScheduleStartItem(
    val fullDateText: Text,
    val dayText: Text,
    val monthText: Text,
    val isEnabled: Boolean = true
) : SquireListItem {
    /**
     * Any other ScheduleStartItem counts as the same item, whatever its texts or enabled flag.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is ScheduleStartItem
}
