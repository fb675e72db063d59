/*
 * Helpers for BlockTimesMapper: narrowing a positioned block's size and testing whether two
 * calendar items overlap.
 */
@file:JvmName("BlockTimesMapperKt")

package com.privovik.commander.screens.home.calendar.calendar.detailedday

import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.toDateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator.PositionedBlockedSlot
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator.Size

internal fun PositionedBlockedSlot.withSmallestSize(size: Size): PositionedBlockedSlot {
   // Keeps the size with the lower weight. When the weights are equal, minOf returns the current
   // size.
   return copy(size = minOf(this.size, size, Comparator { v1, v2 -> v1.weight - v2.weight }))
}

internal fun CalendarItem.intersects(calendarItem: CalendarItem): Boolean {
    // The overlap rule is whatever DateTimePeriod.intersects decides.
    return toDateTimePeriod().intersects(calendarItem.toDateTimePeriod())
}
