/*
 * Row for a day with nothing scheduled, carrying display texts and a background flag, and marked
 * as a drag target.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.items

import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.DayItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

import java.time.LocalDate

class EmptyDayItem(
    override val date: LocalDate,
    val dayOfWeek: Text,
    val dayOfMonth: Text,
    val message: Text,
    val showBackground: Boolean
) : CalendarDayItem(), DayItem, DragTarget {
    /**
     * Both supertypes give this method, so it must be chosen here; DayItem's version wins over the
     * list base class's.
     */
    override fun isContentTheSame(other: SquireListItem): Boolean {
        return super<DayItem>.isContentTheSame(other)
    }
}
