/*
 * Turns a builder block into a DayDelegate. The constructor runs the block against a
 * SquireDelegateBinder, which stores its init and bind actions, and the overrides replay those
 * actions when init and bind are called.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.content.Context
import com.privovik.squireui.widgets.DayCell
import com.privovik.squireui.widgets.calendar.DayDelegate
import com.privovik.squireui.widgets.calendar.DayItem
import com.kizitonwose.calendarview.model.CalendarDay

class DslSquireDelegate<T : DayItem>(
        private val isType: (DayItem) -> Boolean,
        block: SquireDelegateBinder<T>.() -> Unit
) : DayDelegate<T, SquireViewContainer>() {

    val binder = SquireDelegateBinder<T>()

    init {
        block(binder)
    }

    override fun init(context: Context) {
        binder._init.invoke(context)
    }

    override fun isForType(item: DayItem): Boolean {
        return isType(item)
    }

    override fun bind(container: SquireViewContainer, day: CalendarDay, item: T) {
        // These resets run before the stored bind, so nothing an earlier bind set on this
        // container survives.
        container.date.text = day.date.dayOfMonth.toString()
        container.cell.customBackground = DayCell.Background.NONE
        container.cell.setImageDrawable(null)
        container.date.setCompoundDrawables(null, null, null, null)

        binder._bind.invoke(container, day, item)
    }
}
