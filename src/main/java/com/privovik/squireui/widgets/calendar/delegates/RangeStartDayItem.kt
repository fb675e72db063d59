/*
 * Clickable marker object for a day that starts a range.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

object RangeStartDayItem : DayItem, ClickableDay
