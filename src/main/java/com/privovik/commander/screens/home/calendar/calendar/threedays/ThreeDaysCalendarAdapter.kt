/*
 * List adapter for the three-day calendar. getItemViewType picks a type for each item,
 * onCreateViewHolder builds the matching holder wired to onCalendarEvent, and onBindViewHolder
 * binds by position. DIFF matches rows by id, and all empty-slot holders share one DropHandler.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.BlockSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.EmptySlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.UsualTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.toDateTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DropHandler
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.BlockedSlotViewHolder
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.EmptySlotViewHolder
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.SimpleViewHolder
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.SmallSlotViewHolder
import com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders.TimeSlotViewHolder

/**
 * The three-day calendar's items: empty slots, blocked time and appointments, appointments under 20
 * minutes as small cards. Taps, drags and drops go to [onCalendarEvent].
 */
class ThreeDaysCalendarAdapter(
    private val onCalendarEvent: OnCalendarEvent
) : ListAdapter<CalendarItem, SimpleViewHolder<CalendarItem>>(DIFF) {

    /**
     * Made once per adapter and shared by every empty-slot holder.
     */
    private val dropHandler = DropHandler(onCalendarEvent)

    /**
     * A 15-minute appointment gets SMALL and a 20-minute one gets TIME. Any other CalendarItem
     * subtype throws, so a new subtype needs a case here and a holder below.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is EmptySlot -> EMPTY
        is BlockSlot -> BLOCKED
        is UsualTimeSlot -> if (item.duration.toMinutes() < 20) SMALL else TIME
        else -> throw IllegalArgumentException("Unsupported calendar item: $item")
    }

    /**
     * Each holder is typed for one item subtype. The cast holds because RecyclerView only binds a
     * holder to positions of the view type it was made for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<CalendarItem> {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            // A click passes the slot's period and a double click its start time; a drop casts
            // both sides before the shared handler gets them.
            EMPTY -> EmptySlotViewHolder(
                inflater,
                onClick = { onCalendarEvent.onEmptySlotAction(it.toDateTimePeriod()) },
                onDoubleClick = { onCalendarEvent.onEmptySlotDoubleClick(it.start) },
                onDrop = { dragged, target -> dropHandler.onDrop(dragged as DraggableItem, target as DragTarget) }
            )
            BLOCKED -> BlockedSlotViewHolder(inflater).also { blocked ->
                blocked.itemView.setOnClickListener {
                    // The item is read at click time through bindingAdapterPosition, so a listener
                    // set once at creation still reports the item that is bound now.
                    onCalendarEvent.onBlockedTimeClick((getItem(blocked.bindingAdapterPosition) as BlockSlot).blockedTime)
                }
            }
            // SMALL and TIME holders both report clicks, but only TIME holders report appointment
            // drags. TIME has no case of its own and falls to else.
            SMALL -> SmallSlotViewHolder(inflater, onCalendarEvent::onAppointmentClick)
            else -> TimeSlotViewHolder(inflater, onCalendarEvent::onAppointmentClick, onCalendarEvent::onAppointmentDrag)
        }
        return holder as SimpleViewHolder<CalendarItem>
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<CalendarItem>, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        const val EMPTY = 0
        const val BLOCKED = 1
        const val SMALL = 2
        const val TIME = 3

        val DIFF = object : DiffUtil.ItemCallback<CalendarItem>() {
            // The same id means the same row, so an edited item is updated in place rather than
            // removed and added again.
            override fun areItemsTheSame(oldItem: CalendarItem, newItem: CalendarItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CalendarItem, newItem: CalendarItem) = oldItem == newItem
        }
    }
}
