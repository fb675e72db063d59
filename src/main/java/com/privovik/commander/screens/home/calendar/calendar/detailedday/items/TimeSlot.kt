/*
 * Base class for calendar slots that hold an appointment, which can be dragged and can be dropped
 * on.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text

abstract class TimeSlot(
    override val start: ShopDateTime,
    override val end: ShopDateTime,
) : CalendarItem(start, end), DragTarget, DraggableItem {
    /**
     * This is lazy because appointment is set by the subclass after this constructor runs.
     */
    override val id by lazy { appointment.id }

    abstract val appointment: Appointment
    abstract val clientName: Text

    override val calendarItem: CalendarItem
        get() = this
}
