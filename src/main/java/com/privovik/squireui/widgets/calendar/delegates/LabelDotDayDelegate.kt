/*
 * Builds a calendar day delegate that takes only LabelDotDayItem days and draws them with the
 * primary label color and a dot below the date, tinted with the theme's primary color.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.privovik.squireui.R
import com.privovik.squireui.utils.resolveThemeColor
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem

fun labelDotDayDelegate(): DayDelegate<LabelDotDayItem, SquireViewContainer> {
    return DslSquireDelegate(
        { item: DayItem -> item is LabelDotDayItem },
        {
            var labelColor: Int = 0
            var labelDotDrawable: Drawable? = null

            init {
                labelColor = getColor(R.color.primaryLabel)
                // mutate() gives this delegate its own drawable state, so the tint set on the next
                // line does not change other users of the same resource.
                labelDotDrawable = ResourcesCompat.getDrawable(resources, R.drawable.current_day_dot_white, null)?.mutate()
                DrawableCompat.setTint(labelDotDrawable!!, resolveThemeColor(this, R.attr.squireColorPrimary))
            }

            bind { _, _ ->
                date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, labelDotDrawable)
                date.setTextColor(labelColor)
            }
        }
    )
}
