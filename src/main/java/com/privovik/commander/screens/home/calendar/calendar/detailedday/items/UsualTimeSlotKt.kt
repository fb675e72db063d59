/*
 * Builds the list adapter delegate that draws UsualTimeSlot items as calendar cards. On each bind
 * it sets the card height from the slot's duration, fills in the client and service text, rebuilds
 * the icon row, tags the view and installs a touch listener. The listener passes every event to a
 * gesture detector. A confirmed single tap reports the appointment through onClick. A long press
 * starts a drag through dragListener, using a bitmap snapshot of the card.
 */
@file:JvmName("UsualTimeSlotKt")

package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.databinding.ItemCalendarSlotBinding
import com.privovik.commander.databinding.ViewAppointmentIconBinding
import com.privovik.commander.screens.home.calendar.calendar.detailedday.toCardIcons
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.toBitmap
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun timeSlotItemDelegate(
    minuteHeight: Int,
    onClick: (Appointment) -> Unit,
    dragListener: CalendarTimedDragAndDropListener,
): AdapterDelegate<List<SquireListItem>> =
    adapterDelegateViewBinding<UsualTimeSlot, SquireListItem, ItemCalendarSlotBinding>(
        viewBinding = { inflater, root ->
            ItemCalendarSlotBinding.inflate(inflater, root, false)
        }
    ) {
        // Created once per view holder and reused for each bind's icon inflation.
        val inflater = LayoutInflater.from(context)
        bind {
            with(binding.root) {
                layoutParams = layoutParams.apply {
                    // Height grows with duration: a 45-minute slot with minuteHeight 3 gets a
                    // height of 135 pixels, and partial minutes are dropped.
                    height = item.duration.toMinutes().toInt() * minuteHeight
                }
            }
            binding.calendarClientName.text = item.clientName.resolve(context)
            binding.calendarServiceName.text = item.serviceName.resolve(context)
            // Clearing first matters because view holders are recycled; without it, icons from a
            // previously bound item would stay in the row.
            binding.icons.removeAllViews()
            item.appointment.toCardIcons(item.shopRequiresWaiver).map {
                // Passing true attaches each icon to the row as it is inflated, in the order
                // toCardIcons returns them.
                val iconBinding = ViewAppointmentIconBinding.inflate(inflater, binding.icons, true)
                iconBinding.root.setImageDrawable(it.resolve(context))
                iconBinding
            }

            itemView.run {
                setCalendarItemTags(item)
                // A new listener is set on every bind and replaces the earlier one.
                setOnTouchListener(object : View.OnTouchListener {

                    val gestureDetector = GestureDetector(
                        context,
                        object : GestureDetector.SimpleOnGestureListener() {
                            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                                // The view's own click path is triggered here because the touch
                                // listener consumes every event.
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
                        }
                    )

                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        gestureDetector.onTouchEvent(event)
                        // Returning true consumes every event, including the initial down, so the
                        // detector receives the whole gesture and the view's default touch
                        // handling never runs.
                        return true
                    }
                })
            }
        }
    }
