/*
 * Row model with version and flavor text; any two VersionItems count as the same item.
 */
package com.privovik.commander.screens.home.profile.edit_flow.edit.items

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

data class VersionItem(
    val version: Text,
    val flavor: Text,
) : SquireListItem {
    override fun isItemTheSame(other: SquireListItem): Boolean = other is VersionItem
}
