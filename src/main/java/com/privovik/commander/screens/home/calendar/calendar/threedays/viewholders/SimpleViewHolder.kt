/*
 * Base class for the calendar's RecyclerView holders. Each subclass inflates its own view and
 * binds one CalendarItem subtype through a typed bind.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem

abstract class SimpleViewHolder<T: CalendarItem>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
