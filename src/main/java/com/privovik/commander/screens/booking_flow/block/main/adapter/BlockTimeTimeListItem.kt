package com.privovik.commander.screens.booking_flow.block.main.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import java.time.LocalTime

data class BlockTimeTimeListItem(
    val startTime: LocalTime,
    val endTime: LocalTime,
    val startTimeTitle: Text,
    val endTimeTitle: Text,
    override var decoration: Decoration
) : SquireListItem, HasDecoration
{
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is BlockTimeTimeListItem
    }
}
