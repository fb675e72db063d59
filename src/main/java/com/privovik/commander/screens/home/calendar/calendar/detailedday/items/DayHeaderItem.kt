/*
 * Header row for one date, which can also act as a drag target and carry list decorations. Item
 * identity depends only on the date, while content comparison falls back to DayItem's
 * implementation.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.time.LocalDate

data class DayHeaderItem(
    override val date: LocalDate,
    val primaryText: Text,
    val secondaryText: Text,
    val start: ShopDateTime,
    val end: ShopDateTime,
    override var decorations: List<Decoration>
) : HasDecorations, DayItem, DragTarget {

    /**
     * Two headers with the same date count as the same item even when their texts, times or
     * decorations differ.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean {
        return other is DayHeaderItem && date == other.date
    }

    /**
     * Names DayItem explicitly to pick which inherited implementation applies.
     */
    override fun isContentTheSame(other: SquireListItem): Boolean {
        return super<DayItem>.isContentTheSame(other)
    }
}
