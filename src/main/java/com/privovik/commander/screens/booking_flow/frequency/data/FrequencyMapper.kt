/*
 * Turns the frequency screen state into list entries, one per available frequency in state order,
 * coloring the selected one differently from the rest.
 */
package com.privovik.commander.screens.booking_flow.frequency.data

import com.privovik.commander.R
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.commander.screens.booking_flow.frequency.adapter.FrequencyListItem
import com.privovik.resources.Color
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

object FrequencyMapper {

    fun mapToItems(state: SelectFrequency.State): List<SquireListItem> =
        arrayListOf<SquireListItem>().apply {
            // Example: items A, B, C with B selected give three entries, B tinted with the primary
            // theme color and A and C with the primary label color; no items give an empty list,
            // and a selection matching no item leaves every entry label-colored.
            state.items.forEach { item ->
                add(
                    FrequencyListItem(
                        id = item,
                        title = Text.ColoredText(
                            Color.ThemeColor(
                                if (item == state.selectedFrequency) R.attr.squireColorPrimary
                                else R.attr.squireColorPrimaryLabel
                            ),
                            Text.ResText(item.nameRes),
                        )
                    )
                )
            }
        }
}
