/*
 * Hands a finished drag-and-drop to the calendar event listener, choosing the callback by the drop
 * target and then by the dragged item's type. Only empty-slot targets are acted on, and any other
 * target is just logged.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.drag

import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.toDateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.threedays.OnCalendarEvent

import timber.log.Timber

class DropHandler(private val eventsListener: OnCalendarEvent) {

    /**
     * A dragged TimeSlot moves its appointment to the target slot's start, while a dragged
     * EmptySlot triggers the empty-slot action for the target's own period.
     */
    fun onDrop(dragged: DraggableItem, target: DragTarget) {
        when (target) {
            is EmptySlot -> when (dragged) {
                is TimeSlot -> eventsListener.onAppointmentMove(dragged, target.start)
                is BlockSlot -> {
                    TODO()
                }
                is EmptySlot -> {
                    // Regular actions with empty slot
                    eventsListener.onEmptySlotAction(target.toDateTimePeriod())
                }
            }
            else -> Timber.d("Drag to unsupported item type: $target")
        }
    }
}
