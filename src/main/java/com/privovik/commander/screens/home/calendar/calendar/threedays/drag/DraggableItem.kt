/*
 * Draggable things expose the calendar item whose period and duration a drop uses.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.drag

import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem

interface DraggableItem {
    val calendarItem: CalendarItem
}
