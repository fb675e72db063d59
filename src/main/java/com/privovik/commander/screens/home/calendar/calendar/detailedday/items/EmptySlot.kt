/*
 * Models an unoccupied time span of the calendar day that can be dragged and can also receive
 * drops; construction checks that end is not before start, logging any violation and throwing only
 * outside release builds.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.BuildConfig
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.AssertionException

import timber.log.Timber

data class EmptySlot(
        override val start: ShopDateTime,
        override val end: ShopDateTime
) : CalendarItem(start, end), DraggableItem, DragTarget {

    init {
        // Equal start and end passes the check, so a zero-length slot is accepted.
        val isValid = !end.isBefore(start)
        val message = "Start should be before or equal end but was: $start, $end"
        if (!isValid) {
            Timber.wtf(AssertionException(message))
            // Only non-release builds fail hard
            if (BuildConfig.BUILD_TYPE != "release") {
                throw IllegalArgumentException(message)
            }
        }
    }

    override val calendarItem: CalendarItem get() = this
}
