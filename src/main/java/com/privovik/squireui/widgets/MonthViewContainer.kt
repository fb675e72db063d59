/*
 * Holds the header's legendLayout group, whose children MonthBinder labels with weekday names.
 */
package com.privovik.squireui.widgets

import android.view.View
import android.view.ViewGroup
import com.privovik.squireui.R
import com.kizitonwose.calendarview.ui.ViewContainer

class MonthViewContainer(view: View): ViewContainer(view) {
    val legendLayout: ViewGroup = view.findViewById(R.id.legendLayout)
}
