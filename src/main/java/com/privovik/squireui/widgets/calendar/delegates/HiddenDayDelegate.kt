/*
 * Builds the delegate for HiddenDayItem. The text color, systemGray4 unless another is passed, is
 * resolved once when init runs and is then applied to the date on every bind.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.resources.Color
import com.privovik.squireui.R
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem

internal fun hiddenDayDelegate(
        textColor: Color = Color.ResColor(R.color.systemGray4)
): DayDelegate<HiddenDayItem, SquireViewContainer> = DslSquireDelegate<HiddenDayItem>(
    { item: DayItem -> item is HiddenDayItem }
) {
    var dateTextColor = 0

    init {
        dateTextColor = textColor.resolve(this)
    }

    bind { _, _ ->
        date.setTextColor(dateTextColor)
    }
}
