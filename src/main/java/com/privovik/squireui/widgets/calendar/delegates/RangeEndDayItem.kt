package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

/**
 * Day item representing the day at the end of a range
 */
object RangeEndDayItem : DayItem, ClickableDay
