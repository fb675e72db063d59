/*
 * Builds a delegate that blanks the date text of undisplayed days.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayDelegate

internal fun undisplayedDayDelegate():DayDelegate<UndisplayedDayItem, SquireViewContainer> {
    return squireDayDelegate {
        bind { _, _ ->
            date.text = ""
        }
    }
}
