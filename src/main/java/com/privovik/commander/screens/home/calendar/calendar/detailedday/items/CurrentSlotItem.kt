package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.databinding.ItemCalendarCurrentSlotBinding
import com.privovik.commander.databinding.ViewAppointmentIconBinding
import com.privovik.commander.screens.home.calendar.calendar.detailedday.toCardIcons
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.toBitmap
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Builds the list delegate for the current time slot card; every callback receives the appointment
 * of whichever item is bound when the user acts.
 */
fun currentTimeSlotItemDelegate(
    minuteHeight: Int,
    onClick: (Appointment) -> Unit,
    onCharge: (Appointment) -> Unit,
    onModify: (Appointment) -> Unit,
    onRebook: (Appointment) -> Unit,
    dragListener: CalendarTimedDragAndDropListener,
): AdapterDelegate<List<SquireListItem>> {
    // The delegate only claims list entries that are CurrentTimeSlot instances, while the
    // adapter's list holds any SquireListItem.
    return adapterDelegateViewBinding<CurrentTimeSlot, SquireListItem, ItemCalendarCurrentSlotBinding>(
        { layoutInflater, parent ->
            ItemCalendarCurrentSlotBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }
    ) {
        // Clips the card's content to its outline, so children are drawn inside the background's
        // shape.
        itemView.clipToOutline = true
        // These listeners are set once per view holder but read item at click time, so after
        // recycling they act on the newly bound appointment.
        binding.calendarCharge.setOnClickListener { onCharge(item.appointment) }
        binding.calendarModify.setOnClickListener { onModify(item.appointment) }
        binding.calendarRebook.setOnClickListener { onRebook(item.appointment) }

        // Single tap opens the appointment, long press starts dragging it
        val gestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // This fires only once the detector has ruled out a double tap, so opening the
                    // appointment comes slightly after the finger lifts.
                    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                        // Runs the view's standard click handling, including accessibility events,
                        // because the touch listener below consumes every event itself.
                        itemView.performClick()
                        onClick(item.appointment)
                        return true
                    }

                    // The drag starts from a snapshot of the card's current pixels, and the long
                    // press event is passed along with the item.
                    override fun onLongPress(e: MotionEvent) {
                        val bitmap = itemView.toBitmap()!!
                        dragListener.startDrag(bitmap, item, e)
                    }
                }
            )

        // Returning true for every event, including the initial down, keeps the whole gesture
        // sequence flowing to the detector; without the down event no tap or long press would be
        // recognised.
        itemView.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        // Created once per view holder and reused by each bind.
        val inflater = LayoutInflater.from(context)
        bind {
            binding.calendarClientName.text = item.clientName.resolve(context)

            binding.calendarAvatar.state = SquireAvatarView.State.Load(
                item.clientName.resolve(context).first().toString(),
                item.clientAvatarUrl
            )

            binding.calendarServiceName.text = item.serviceName.resolve(context)
            binding.calendarStatus.text = item.status.resolve(context)
            binding.inMinutes.text = item.timeLeft.resolve(context)
            binding.calendarCharge.isVisible = !item.isPaid
            binding.calendarCharge.isGone = !item.canCharge

            // Views are recycled, so the icon row is cleared first; otherwise each bind would
            // append its icons to the previous item's icons.
            binding.icons.removeAllViews()
            // Inflating with attachToParent set to true adds each icon view straight into the
            // icons container as it is created.
            val icons = item.appointment.toCardIcons(item.shopRequiresWaiver)
                .map { resource ->
                    ViewAppointmentIconBinding.inflate(
                        inflater,
                        binding.icons,
                        true
                    )
                        .also { binding ->
                            binding.root.setImageDrawable(
                                resource.resolve(
                                    context
                                )
                            )
                        }
                }

            itemView.setCalendarItemTags(item)
        }
    }
}
