package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem

/**
 * Day Item for undisplayed days in the calendar
 */
internal object UndisplayedDayItem : DayItem
