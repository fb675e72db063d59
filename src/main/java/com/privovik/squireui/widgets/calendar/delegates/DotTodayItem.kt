package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

/**
 *  A [DayItem] that matches the "today".
 */
data class DotTodayItem(val isSelected: Boolean): DayItem, ClickableDay {
}
