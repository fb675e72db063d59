/*
 * Stores a delegate's Context init block and its per-day bind block. Calling a setter again
 * replaces its block, and blocks left unset do nothing.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.content.Context
import com.privovik.squireui.widgets.calendar.DayItem
import com.kizitonwose.calendarview.model.CalendarDay

class SquireDelegateBinder<T : DayItem> {
    internal var _init: Context.() -> Unit = { }
    internal var _bind: SquireViewContainer.(CalendarDay, T) -> Unit = { _, _ -> }

    fun init(block: Context.() -> Unit) {
        _init = block
    }


    fun bind(block: SquireViewContainer.(day: CalendarDay, item: T) -> Unit) {
        _bind = block
    }
}
