/*
 * One shared clickable day item, which labelDotDayDelegate matches by type.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

object LabelDotDayItem : DayItem, ClickableDay
