/*
 * Builds a list adapter delegate that draws each BlockSlot as a view whose height grows with its
 * duration and that reports taps on it. On each bind it sizes the root view, tags the item view
 * with the slot's periods and the slot itself, and installs a gesture detector so that only a
 * confirmed single tap calls onClick with the slot's BlockedTime.
 */
package com.privovik.commander.screens.home.calendar.calendar.detailedday.items

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.privovik.commander.data.features.timesheet.BlockedTime
import com.privovik.commander.databinding.ItemCalendar3BlockSlotBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun blockSlotItemDelegate(
    minuteHeight: Int,
    onClick: (BlockedTime) -> Unit
): AdapterDelegate<List<SquireListItem>> {
    return adapterDelegateViewBinding<BlockSlot, SquireListItem, ItemCalendar3BlockSlotBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            ItemCalendar3BlockSlotBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.root.apply {
                layoutParams = layoutParams.apply {
                    // Height in pixels is whole minutes times minuteHeight, e.g. 90 minutes at 3
                    // per minute gives 270; leftover seconds are dropped by toMinutes.
                    height = item.duration.toMinutes().toInt() * minuteHeight
                }
            }
            itemView.setCalendarItemTags(item)
            // A new detector is built on every bind and replaces the touch listener left on a
            // recycled view.
            val gestureDetector = GestureDetector(
                itemView.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        itemView.performClick()
                        onClick(item.blockedTime)
                        return true
                    }

                    // A long press ends here without calling onClick.
                    override fun onLongPress(e: MotionEvent) {
                        return
                    }
                }
            )
            // Consumes every touch so that only confirmed single taps trigger the click.
            itemView.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                true
            }
        }
    }
}
