/*
 * Supplies the list adapter delegate that shows a NextTimeSlot as a calendar card. The touch
 * listener is attached once, when the view holder is created. bind refills the texts, avatar and
 * icon row each time a slot is bound, so gesture callbacks read whichever item is bound at that
 * moment. A tap hands the slot's appointment to onClick, and a long press hands a bitmap of the
 * card to the drag listener.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.databinding.ItemCalendarNextSlotBinding
import com.privovik.commander.databinding.ViewAppointmentIconBinding
import com.privovik.commander.screens.home.calendar.calendar.detailedday.toCardIcons
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.toBitmap
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun nextTimeSlotItemDelegate(
    minuteHeight: Int,
    onClick: (Appointment) -> Unit,
    dragListener: CalendarTimedDragAndDropListener
): AdapterDelegate<List<SquireListItem>> = adapterDelegateViewBinding<NextTimeSlot, SquireListItem, ItemCalendarNextSlotBinding>(
    { inflater, root ->
        ItemCalendarNextSlotBinding.inflate(inflater, root, false)
    }
) {
    // Single tap opens the appointment, long press starts dragging a snapshot of the item
    val touchListener = object : View.OnTouchListener {
        val gestureDetector =
            GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                // Runs only after the detector rules out a double tap, so a quick second tap does
                // not fire onClick twice.
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    // performClick keeps the view's standard click handling and accessibility
                    // event, since the touch listener consumes every event itself.
                    itemView.performClick()
                    onClick(item.appointment)
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    // The snapshot is taken at press time, so the dragged image matches the card
                    // as currently bound.
                    val builder = itemView.toBitmap()!!
                    dragListener.startDrag(builder, item, e)
                }
            })

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            gestureDetector.onTouchEvent(event)
            // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
            // arriving here, which the detector needs to recognise taps and long presses.
            return true
        }
    }

    itemView.setOnTouchListener(touchListener)

    val inflater = LayoutInflater.from(context)

    bind {
        val clientName = item.clientName.resolve(context)
        binding.calendarClientName.text = clientName
        binding.calendarServiceName.text = item.serviceName.resolve(context)

        // The first character of the resolved client name serves as the avatar's initial alongside
        // the image URL.
        binding.calendarAvatar.state = SquireAvatarView.State.Load(clientName.first().toString(), item.clientAvatarUrl)

        // Recycled holders still carry the previous item's icons, which would pile up without this
        // clear.
        binding.icons.removeAllViews()

        item.appointment.toCardIcons(item.shopRequiresWaiver)
            .map { drawable ->
                ViewAppointmentIconBinding.inflate(inflater, binding.icons, true).apply {
                    root.setImageDrawable(drawable.resolve(context))
                }
            }

        itemView.setCalendarItemTags(item)
    }
}
