package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.squireui.list.SquireListItem

class ShowAllUpcomingItem(
    val isExpanded: Boolean
) : SquireListItem {
    /**
     * Identity ignores isExpanded, so toggling counts as a change to the same row.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is ShowAllUpcomingItem
}
