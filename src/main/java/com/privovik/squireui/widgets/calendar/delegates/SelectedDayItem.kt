/*
 * Marker object matched by the selected-day delegate's type check.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem

internal object SelectedDayItem : DayItem
