/*
 * Sizes a view to whichever is taller: its own content or its duration scaled by minute height.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.View
import androidx.core.view.updateLayoutParams
import kotlin.math.max

internal object ItemHeightSetter {
    fun setHeight(
        view: View,
        durationMinutes: Int,
        minuteHeight: Int
    ) {
        val viewGroupHeight = view.height
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // For example, 30 minutes at 4 px gives 120, unless the content measures taller.
        val height = max(view.measuredHeight, durationMinutes * minuteHeight)
        if (viewGroupHeight != height) {
            view.updateLayoutParams {
                this.height = height
            }
        }
    }
}
