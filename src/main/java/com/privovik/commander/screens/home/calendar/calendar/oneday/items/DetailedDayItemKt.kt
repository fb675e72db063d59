/*
 * Builds the list delegate for one day column of the calendar, where each day item shows its own
 * nested list of time slots drawn over by decorators for blocked time, off-hours lines, time
 * labels and the current-time line. The decorators, nested delegates, layout manager and touch
 * handling are set up once when a view holder is created. Each later bind only refreshes the day's
 * working hours and whether the current-time line is shown. Taps, double taps and hide requests go
 * out through the passed listeners, and every column shares the given view pool.
 */
package com.privovik.commander.screens.home.calendar.calendar.oneday.items

import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovik.commander.databinding.ItemCalendarDayBinding
import com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators.CurrentTimeDecorator
import com.privovik.commander.screens.home.calendar.calendar.detailedday.decorators.TimeDecorator
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.HideType
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.blockSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.currentTimeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.dayHeaderItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.emptySlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.hideSlotsItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.nextTimeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.smallTimeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.timeSlotItemDelegate
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.BlockedTimeDecorator
import com.privovik.commander.screens.home.calendar.calendar.oneday.decorators.OneDayOffHoursDecorator
import com.privovik.commander.screens.home.calendar.calendar.threedays.CalendarSpecs
import com.privovik.commander.screens.home.calendar.calendar.threedays.OnOneDayCalendarEvent
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.CalendarTimedDragAndDropListener
import com.privovik.squireui.list.SquireListItem
import com.google.android.material.color.MaterialColors
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.LocalDate

/**
 * minuteHeight goes to each of the six time-based slot delegates; the header and hide delegates
 * don't take it.
 */
fun dayItemDelegate(
    recyclerPool: RecyclerView.RecycledViewPool,
    minuteHeight: Int,
    onHideListener: (Pair<LocalDate, HideType>) -> Unit,
    calendarEventListener: OnOneDayCalendarEvent,
    calendarDragAndDropListener: CalendarTimedDragAndDropListener,
    calendarSpecs: CalendarSpecs,
): AdapterDelegate<List<SquireListItem>> {
    // Handles only list entries that are DetailedDayItem; other SquireListItem types are left to
    // other delegates.
    return adapterDelegateViewBinding<DetailedDayItem, SquireListItem, ItemCalendarDayBinding>(
        { inflater, root -> ItemCalendarDayBinding.inflate(inflater, root, false) }
    ) {
        // Kept in a local because the gesture listener below uses the same instance to find which
        // blocked slot was tapped.
        val blockedTimeDecorator = BlockedTimeDecorator(context)
        val horizontalLineDecorator = OneDayOffHoursDecorator(
            calendarSpecs,
            MaterialColors.getColor(
                context,
                com.privovik.commander.R.attr.squireColorSystemGray4,
                "squireColorSystemGray4"
            ),
        )
        val timeDecorator = TimeDecorator(context, false)
        // Decorations draw in the order they are added, so the blocked-time background comes first
        // and the time labels last.
        binding.dayRecycler.addItemDecoration(blockedTimeDecorator)
        binding.dayRecycler.addItemDecoration(horizontalLineDecorator)
        binding.dayRecycler.addItemDecoration(timeDecorator)

        // Sharing one pool lets slot views be reused between day columns, which only works if
        // every column maps view types the same way, as it does here with the same delegate set.
        binding.dayRecycler.setRecycledViewPool(recyclerPool)
        // An empty slot ignores a single tap (the empty lambda) and only reports double taps.
        binding.dayRecycler.addDelegates(
            blockSlotItemDelegate(minuteHeight, { calendarEventListener.onBlockedTimeClick(it) }),
            currentTimeSlotItemDelegate(
                minuteHeight,
                { calendarEventListener.onAppointmentClick(it) },
                { calendarEventListener.onCharge(it) },
                { calendarEventListener.onModify(it) },
                { calendarEventListener.onRebook(it) },
                calendarDragAndDropListener
            ),
            nextTimeSlotItemDelegate(
                minuteHeight,
                { calendarEventListener.onAppointmentClick(it) },
                calendarDragAndDropListener
            ),
            emptySlotItemDelegate(
                minuteHeight,
                calendarDragAndDropListener,
                { },
                { calendarEventListener.onEmptySlotDoubleClick(it) }
            ),
            smallTimeSlotItemDelegate(
                minuteHeight,
                { calendarEventListener.onAppointmentClick(it) },
                calendarDragAndDropListener
            ),
            timeSlotItemDelegate(
                minuteHeight,
                { calendarEventListener.onAppointmentClick(it) },
                calendarDragAndDropListener
            ),
            dayHeaderItemDelegate(),
            hideSlotsItemDelegate { hideType ->
                onHideListener.invoke(item.date to hideType)
            },
        )

        binding.dayRecycler.layoutManager = LinearLayoutManager(context)

        // A blocked slot found by the decorator is turned into its source blockedTime and passed
        // to the calendar listener.
        val onGestureListener = RecyclerViewOnGestureListener(
            blockedTimeDecorator,
            { slot: BlockedTimeDecorator.PositionedBlockedSlot ->
                calendarEventListener.onBlockedTimeClick(slot.source.blockedTime)
            }
        )
        val gestureDetector = GestureDetectorCompat(context, onGestureListener)
        // Feeds the day list's touches to the gesture detector without consuming them
        val recyclerViewOnItemTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                // Returning false leaves the event with the RecyclerView and its children, so
                // scrolling and slot clicks keep working alongside the detector.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        }
        binding.dayRecycler.addOnItemTouchListener(recyclerViewOnItemTouchListener)

        // Created once per holder and then added or removed on each bind instead of being rebuilt.
        val currentTimeDecorator = CurrentTimeDecorator(itemView.context)

        // Sets the bound day's working hours, and shows the current time only on today.
        fun ItemCalendarDayBinding.bindDecorators(
            horizontalLineDecorator: OneDayOffHoursDecorator,
            currentTimeDecorator: CurrentTimeDecorator,
            timeDecorator: TimeDecorator,
        ) {
            // Compared at bind time, so a column bound before midnight keeps its today state until
            // it is bound again.
            val isToday = item.date == LocalDate.now()
            horizontalLineDecorator.workingHours = item.workingHours
            timeDecorator.shouldSkipCurrentTimeLabel = isToday
            // Removing first keeps at most one copy attached, and it clears the line when a holder
            // bound to today is reused for another date. Example: bound to today it is added;
            // rebound to tomorrow it is removed and not added back.
            dayRecycler.removeItemDecoration(currentTimeDecorator)
            if (isToday) dayRecycler.addItemDecoration(currentTimeDecorator)
        }

        // Runs on every bind, including rebinding a recycled holder to a different day.
        bind {
            binding.bindDecorators(
                horizontalLineDecorator = horizontalLineDecorator,
                currentTimeDecorator = currentTimeDecorator,
                timeDecorator = timeDecorator,
            )
        }
    }
}
