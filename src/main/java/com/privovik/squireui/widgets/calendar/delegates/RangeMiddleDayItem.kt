package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

/**
 * Day item representing the day in the middle of a range
 */
object RangeMiddleDayItem : DayItem, ClickableDay
