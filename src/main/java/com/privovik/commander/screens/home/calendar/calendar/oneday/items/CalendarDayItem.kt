/*
 * Base for day rows in the calendar list, whose list id is the ISO text of its date.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.items

import com.privovik.squireui.list.SquireUniqueListItem

import java.time.LocalDate

abstract class CalendarDayItem : SquireUniqueListItem() {
    abstract val date: LocalDate

    /**
     * Lazy so that subclasses have set date before first use; two items for the same day share one
     * id.
     */
    override val id: String by lazy { date.toString() }
}
