/*
 * Provides three calendar day delegates for a selected date range, each taking one item type
 * through an is check. Start and end days mirror each other: both show the selected-date circle
 * with the inverted label color, but start sets the RIGHT cell background and end sets LEFT.
 * Middle days set only the FULL background and the primary label color.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.privovik.squireui.R
import com.privovik.squireui.widgets.DayCell
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem

/**
 * Each delegate keeps its resolved colour and drawable in local variables that init fills and bind
 * reads.
 */
fun rangeStartDayDelegate(): DayDelegate<RangeStartDayItem, SquireViewContainer> {
    return DslSquireDelegate(
        { item: DayItem -> item is RangeStartDayItem },
        {
            var labelColor = 0
            var circleDrawable: Drawable? = null

            init {
                labelColor = getColor(R.color.invertedLabel)
                // Passing theme lets theme attributes inside the drawable resolve, unlike the null
                // theme used for the label dot.
                circleDrawable = ResourcesCompat.getDrawable(resources, R.drawable.background_selected_date, theme)
            }
            bind { _, _ ->
                cell.customBackground = DayCell.Background.RIGHT
                cell.setImageDrawable(circleDrawable)
                date.setTextColor(labelColor)
            }
        }
    )
}

fun rangeMiddleDayDelegate(): DayDelegate<RangeMiddleDayItem, SquireViewContainer> {
    return DslSquireDelegate(
        { item: DayItem -> item is RangeMiddleDayItem },
        {
            var labelColor = 0

            init {
                labelColor = getColor(R.color.primaryLabel)
            }
            bind { _, _ ->
                cell.customBackground = DayCell.Background.FULL
                date.setTextColor(labelColor)
            }
        }
    )
}

fun rangeEndDayDelegate(): DayDelegate<RangeEndDayItem, SquireViewContainer> {
    return DslSquireDelegate(
        { item: DayItem -> item is RangeEndDayItem },
        {
            var labelColor = 0
            var circleDrawable: Drawable? = null

            init {
                labelColor = getColor(R.color.invertedLabel)
                circleDrawable = ResourcesCompat.getDrawable(resources, R.drawable.background_selected_date, theme)
            }
            bind { _, _ ->
                cell.customBackground = DayCell.Background.LEFT
                cell.setImageDrawable(circleDrawable)
                date.setTextColor(labelColor)
            }
        }
    )
}
