/*
 * Converts a CalendarItem's range into a time-of-day TimePeriod or a start-plus-duration
 * DateTimePeriod, and stores both with the item as view tags so code holding only the View can
 * read them back.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.View
import com.privovik.commander.R
import com.privovik.commander.screens.home.calendar.calendar.DateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod

fun CalendarItem.toDateTimePeriod(): DateTimePeriod = DateTimePeriod(start, duration)

/**
 * toLocalTime drops the date, so a range crossing midnight yields an end earlier than its start.
 */
fun CalendarItem.toTimePeriod(): TimePeriod = TimePeriod(start.toLocalTime(), end.toLocalTime())

fun View.setCalendarItemTags(item: CalendarItem) {
    setTag(R.id.calendar_time_period, TimePeriod(item.start.toLocalTime(), item.end.toLocalTime()))
    setTag(R.id.calendar_datetime_period, DateTimePeriod(item.start, item.duration))
    setTag(R.id.calendar_item, item)
}
