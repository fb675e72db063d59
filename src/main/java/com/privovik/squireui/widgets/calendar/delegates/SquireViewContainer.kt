/*
 * Exposes a day view's cell and date text, and builds delegates from a binder block that match
 * items by their runtime type.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.view.View
import android.widget.TextView
import com.privovik.squireui.R
import com.privovik.squireui.widgets.DayCell
import com.privovik.squireui.widgets.calendar.BaseViewContainer
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem

/**
 * ViewContainer for calendar day views
 */
class SquireViewContainer(view: View) : BaseViewContainer(view) {
    /**
     * These are declared non-null, so a layout missing either id fails when the container is
     * built.
     */
    val cell: DayCell = view.findViewById(R.id.dayCell)
    val date: TextView = view.findViewById(R.id.dayText)
}

/**
 * builder for creating calendar day delegates
 */
internal inline fun <reified T : DayItem> squireDayDelegate(
    noinline block: SquireDelegateBinder<T>.() -> Unit
): DayDelegate<T, SquireViewContainer> {
    // Because T is reified, isType is a real check: with SelectedDayItem as T, every other item
    // fails it.
    return DslSquireDelegate(
        isType = { it is T },
        block = block
    )
}
