/*
 * Builds the delegate for LabelDayItem, with primaryLabel as the default color. The color is
 * resolved once in init, and each bind only recolors the date, keeping the base delegate's blank
 * state otherwise.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.resources.Color
import com.privovik.squireui.R
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem

internal fun labelDayDelegate(
        textColor: Color = Color.ResColor(R.color.primaryLabel)
): DayDelegate<LabelDayItem, SquireViewContainer> = DslSquireDelegate<LabelDayItem>(
    { item: DayItem -> item is LabelDayItem }
) {
    var dateColor = 0

    init {
        dateColor = textColor.resolve(this)
    }

    bind { _, _ ->
        date.setTextColor(dateColor)
    }
}
