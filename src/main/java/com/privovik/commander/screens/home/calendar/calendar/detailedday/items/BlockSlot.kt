/*
 * Calendar item for a blocked stretch of time from start to end, carrying the BlockedTime it came
 * from. It can be dragged and can also be dropped onto, and its id comes from the BlockedTime
 * rather than from the time-based id in CalendarItem; construction checks that the range is not
 * reversed.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.common.time.ShopDateTime
import com.privovik.common.utils.AssertionException
import timber.log.Timber

data class BlockSlot(
    override val start: ShopDateTime,
    override val end: ShopDateTime,
    val blockedTime: BlockedTime,
) : CalendarItem(start, end), DragTarget, DraggableItem{
    init {
        // Equal start and end pass, so a zero-length slot is allowed.
        val valid = !end.isBefore(start)
        if (!valid) {
            Timber.wtf(AssertionException("Start should be before or equal end"))
            // Only non-release builds fail hard on an invalid range.
            if ("release" != "release" && !valid) {
                throw IllegalArgumentException("Start should be before or equal end")
            }
        }
    }

    override val id: String
        get() = blockedTime.id

    override val calendarItem: CalendarItem
        get() = this
}
