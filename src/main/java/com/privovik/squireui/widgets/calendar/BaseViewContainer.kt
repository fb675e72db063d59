/*
 * Cell holder that remembers the day and item last bound, which its click listener reads later.
 */
package com.privovik.squireui.widgets.calendar

import android.view.View

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer

abstract class BaseViewContainer(view: View) : ViewContainer(view) {

  var day: CalendarDay? = null
  var item: DayItem? = null
}
