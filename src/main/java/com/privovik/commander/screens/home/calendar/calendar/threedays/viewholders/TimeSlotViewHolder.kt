/*
 * Shows one booked appointment as a card in the three-day calendar and lets the user tap it or
 * long-press to drag it. `bind` fills the card from a `UsualTimeSlot` and stores that slot in
 * `calendarItem`, which both listeners set up in `init` read later. A long press starts a system
 * drag with a shadow built from the card's bitmap and the slot's time period, then reports the
 * appointment through `onDrag`. `showOnlyOutline` switches the card between the full content and
 * an empty rounded outline.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders

import android.content.ClipData
import android.content.ClipDescription
import android.content.res.ColorStateList
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.databinding.ItemCalendar3SlotBinding
import com.privovik.commander.databinding.ViewAppointmentIconBinding
import com.privovik.commander.screens.home.calendar.calendar.TimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.CalendarItem
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.TimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.UsualTimeSlot
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.toTimePeriod
import com.privovik.commander.screens.home.calendar.calendar.detailedday.toCardIcons
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DragTarget
import com.privovik.commander.screens.home.calendar.calendar.threedays.drag.DraggableItem
import com.privovik.commander.screens.home.calendar.calendar.threedays.shadows.CurrentTimeShadowBuilder
import com.privovik.common.utils.context
import com.privovik.squireui.utils.toBitmap

class TimeSlotViewHolder(
    val layoutInflater: LayoutInflater,
    val onAppointmentClicked: (Appointment) -> Unit,
    val onDrag: (Appointment) -> Unit
) : SimpleViewHolder<UsualTimeSlot>(
    ItemCalendar3SlotBinding.inflate(layoutInflater).root
), DraggableItem, DragTarget,
    CalendarItemHolder {

    /**
     * Set only in `bind`, so a click or long press that arrives before the first `bind` would
     * throw when the listeners read it.
     */
    override lateinit var calendarItem: UsualTimeSlot

    /**
     * Binds to the root view inflated in the constructor, so `binding` and `itemView` refer to the
     * same views.
     */
    private val binding = ItemCalendar3SlotBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            onAppointmentClicked(calendarItem.appointment)
        }
        itemView.setOnLongClickListener { view ->

            val data = ClipData("", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), ClipData.Item(""))

            // Local state is null and the shadow is an opaque snapshot of this card, touched at
            // its vertical centre and labelled with the slot's time period.
            view.startDragAndDrop(
                data,
                CurrentTimeShadowBuilder(
                    itemView.toBitmap()!!,
                    touchPointProvider = CurrentTimeShadowBuilder.VerticallyCenteredPointProvider(
                        Point(0, 0)
                    ),
                    CurrentTimeShadowBuilder.TimeLabelProvider(
                        calendarItem.toTimePeriod(),
                        context = itemView.context
                    ),
                    itemView.context,
                    true
                ),
                null,
                View.DRAG_FLAG_OPAQUE
            )

            onDrag((calendarItem as TimeSlot).appointment)
            // Returning true consumes the long press, so the click listener does not also open the
            // appointment.
            true
        }
    }

    override fun bind(item: UsualTimeSlot) {
        val inflater = LayoutInflater.from(itemView.context)

        calendarItem = item
        with(binding) {
            calendarClientName.text = item.clientName.resolve(itemView.context)
            calendarServiceName.text = item.serviceName.resolve(itemView.context)
            // Holders are reused, so icons from the previous item must be cleared or they would
            // pile up.
            icons.removeAllViews()
            // `map` is used only for its side effect: each icon inflates a new view attached
            // straight into `icons`.
            item.appointment.toCardIcons(item.shopRequiresWaiver).map { icon ->
                ViewAppointmentIconBinding.inflate(
                    inflater, icons, true
                ).root.setImageDrawable(icon.resolve(itemView.context))
            }

            // Restores the full card look in case this reused view was last left as an outline.
            showOnlyOutline(false)
        }
    }

    // We hide the information and just show the empty rounded box
    private fun showOnlyOutline(outlineOnly: Boolean) {
        with(binding) {
            // `isInvisible` keeps the views' space, so the outline box stays the same size as the
            // filled card.
            calendarClientName.isInvisible = outlineOnly
            calendarServiceName.isInvisible = outlineOnly
            icons.isInvisible = outlineOnly

            slotBackground.setBackgroundResource(if (outlineOnly) R.drawable.background_rounded_stroke_8_primary else R.drawable.background_rounded_6)
            // The tint is cleared in outline mode so the stroke drawable keeps its own colour; the
            // filled card is tinted gray.
            slotBackground.backgroundTintList = if (outlineOnly) null else ColorStateList.valueOf(
                ContextCompat.getColor(binding.context(), R.color.systemGray5)
            )
        }
    }

    /**
     * Keeps only the times of day from the slot's start and end and drops the dates.
     */
    private fun timePeriod(timeslot: CalendarItem) = TimePeriod(timeslot.start.toLocalTime(), timeslot.end.toLocalTime())
}
