/*
 * Exposes the CalendarItem a holder currently shows, without the caller knowing the holder's
 * concrete type.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders

import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem

interface CalendarItemHolder {
    val calendarItem: CalendarItem
}
