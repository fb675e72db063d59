package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem

/**
 * A [DayItem] for a day we want to hide; its date is painted in a muted color and it's not clickable.
 */
object HiddenDayItem: DayItem
