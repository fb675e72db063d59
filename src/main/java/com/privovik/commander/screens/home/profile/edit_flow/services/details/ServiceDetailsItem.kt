/*
 * A title and value row in the details list. Two rows count as the same item when their titles are
 * equal, even if their values differ.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.details

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

data class ServiceDetailsItem(
    val title: Text,
    val value: Text
) : SquireListItem {

    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is ServiceDetailsItem && other.title == title
    }
}
