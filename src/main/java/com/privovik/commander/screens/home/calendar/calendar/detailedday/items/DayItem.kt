/*
 * Adds a date to SquireListItem and leaves content equality to SquireListItem's default
 * implementation.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.squireui.list.SquireListItem
import java.time.LocalDate

interface DayItem : SquireListItem {
    val date: LocalDate

    override fun isContentTheSame(other: SquireListItem): Boolean {
        return super.isContentTheSame(other)
    }
}
