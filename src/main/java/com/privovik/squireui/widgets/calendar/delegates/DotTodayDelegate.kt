/*
 * Builds the delegate for DotTodayItem cells. Colors and drawables are loaded once when init runs,
 * and each bind then draws the dot under the date and, for a selected day, swaps the text color
 * and puts the circle into the cell. DslSquireDelegate clears the image before calling this bind,
 * so an unselected day needs no code to remove a circle.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.privovik.squireui.R
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem

internal fun dotTodayDelegate(): DayDelegate<DotTodayItem, SquireViewContainer> = DslSquireDelegate<DotTodayItem>(
    { item: DayItem -> item is DotTodayItem }
) {
    var defaultDateColor = 0
    var selectedDateColor = 0
    var dotDrawable: Drawable? = null
    var circleDrawable: Drawable? = null

    // The dot is always shown under the date. A selected date gets the inverted text color on top of a circle.
    init {
        defaultDateColor = getColor(R.color.primaryLabel)
        selectedDateColor = getColor(R.color.invertedLabel)
        dotDrawable = ResourcesCompat.getDrawable(resources, R.drawable.current_day_dot_white, theme)
        circleDrawable = ResourcesCompat.getDrawable(resources, R.drawable.background_selected_date, theme)
    }

    bind { _, item ->
        date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dotDrawable)
        date.setTextColor(
            if (item.isSelected) {
                selectedDateColor

            } else {
                defaultDateColor
            }
        )

        if(item.isSelected) {
            cell.setImageDrawable(circleDrawable)
        }
    }
}
