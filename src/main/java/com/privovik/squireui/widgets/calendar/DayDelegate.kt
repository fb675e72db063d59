/*
 * Draws one kind of day item: isForType claims items, init prepares the delegate with a Context,
 * and bind renders a cell.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer

abstract class DayDelegate<T : DayItem, V : ViewContainer> {
  abstract fun isForType(item: DayItem): Boolean
  abstract fun init(context: Context)
  abstract fun bind(container: V, day: CalendarDay, item: T)
}
