package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

/**
 *  A plain [DayItem] whose date is painted as a label. Unlike [HiddenDayItem], it's clickable.
 */
object LabelDayItem : DayItem, ClickableDay
