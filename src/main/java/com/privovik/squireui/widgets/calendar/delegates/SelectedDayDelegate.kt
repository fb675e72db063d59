/*
 * Builds the selected-day delegate. The init block loads a text color and a circle drawable into
 * captured locals, and the bind block paints each cell with them. Bind relies on init having run
 * first; before that, the drawable is null and the color is 0.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.privovik.squireui.R
import com.privovik.squireui.widgets.calendar.DayDelegate

internal fun selectedDayDelegate():DayDelegate<SelectedDayItem, SquireViewContainer> {

    // keeping these here will avoid re-loading resources every time
    var dateColor = 0
    var circleDrawable : Drawable? = null

    return squireDayDelegate {

        init {
            dateColor = getColor(R.color.invertedLabel)
            circleDrawable =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_selected_date,
                    theme
                )
        }

        bind { _, _ ->
            cell.setImageDrawable(circleDrawable)
            date.setTextColor(dateColor)
        }
    }
}
