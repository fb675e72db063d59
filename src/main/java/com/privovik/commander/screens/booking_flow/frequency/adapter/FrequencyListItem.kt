/*
 * Wraps a frequency choice and its title as a list entry; two entries count as the same item when
 * their choices match.
 */
package com.privovik.commander.screens.booking_flow.frequency.adapter

import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

data class FrequencyListItem(
    val id: SelectFrequency.Item,
    val title: Text
) : SquireListItem {

    override fun isItemTheSame(other: SquireListItem): Boolean {
        // Any other list item type throws ClassCastException here.
        other as FrequencyListItem
        return id == other.id
    }
}
