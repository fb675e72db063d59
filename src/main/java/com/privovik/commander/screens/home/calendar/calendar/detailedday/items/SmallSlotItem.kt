/*
 * Builds the list adapter delegate that draws each SmallTimeSlot as a row. A single tap passes the
 * slot's appointment to onClick. A long press passes a bitmap snapshot of the row to the drag
 * listener. On bind, the row gets the client name and a height scaled to the appointment's
 * duration.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.updateLayoutParams
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.databinding.ItemCalendarSmallSlotBinding
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.toBitmap
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlin.math.max

fun smallTimeSlotItemDelegate(minuteHeight: Int, onClick: (Appointment) -> Unit, dragListener: CalendarTimedDragAndDropListener) = adapterDelegateViewBinding<SmallTimeSlot, SquireListItem, ItemCalendarSmallSlotBinding>(
    { inflater, root -> ItemCalendarSmallSlotBinding.inflate(inflater, root, false) },
    { item, _, _ -> item is SmallTimeSlot }
) {

    val touchListener = object : View.OnTouchListener {
        val gestureDetector = GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                // Because the touch listener consumes the events, the click is raised here by
                // hand.
                itemView.performClick()
                onClick(item.appointment)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                dragListener.startDrag(
                    itemView.toBitmap()!!,
                    item,
                    e
                )
            }
        })

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            gestureDetector.onTouchEvent(event)
            // Returning true consumes every event, so the detector receives the whole gesture
            // after the down event.
            return true
        }
    }
    itemView.setOnTouchListener(touchListener)

    bind {
        binding.calendarClientName.text = item.clientName.resolve(context)

        // A measure spec of 0 means unspecified, so the view reports the natural height of its
        // text.
        binding.root.measure(0, 0)
        val measuredHeight = binding.root.measuredHeight

        binding.root.updateLayoutParams {
            // For example, 15 minutes at 4 px per minute gives 60, but if the text needs 80, the
            // row is 80.
            height = max(item.duration.toMinutes().toInt() * minuteHeight, measuredHeight)
        }

        itemView.setCalendarItemTags(item)
    }
}
