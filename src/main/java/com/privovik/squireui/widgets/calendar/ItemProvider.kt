/*
 * Maps each calendar day to the item that decides how it is drawn.
 */
package com.privovik.squireui.widgets.calendar

import com.kizitonwose.calendarview.model.CalendarDay

fun interface ItemProvider {
  fun getItem(day: CalendarDay): DayItem
}
