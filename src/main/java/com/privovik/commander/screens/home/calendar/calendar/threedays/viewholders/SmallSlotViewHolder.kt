/*
 * Shows a regular time slot as a compact row with the client name. Tapping the row passes that
 * slot's appointment to onAppointmentClicked.
 */
package com.privovik.commander.screens.home.calendar.calendar.threedays.viewholders

import android.view.LayoutInflater
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.commander.databinding.ItemCalendar3SmallSlotBinding
import com.privovik.commander.screens.home.calendar.calendar.detailedday.items.UsualTimeSlot
import com.privovik.common.utils.context

class SmallSlotViewHolder(
    val layoutInflater: LayoutInflater,
    val onAppointmentClicked: (Appointment) -> Unit,
) : SimpleViewHolder<UsualTimeSlot>(
    ItemCalendar3SmallSlotBinding.inflate(layoutInflater).root
) {

    /**
     * Replaced on each bind, so the click listener attached once in init reports the appointment
     * of the current slot. A click before the first bind would throw.
     */
    private lateinit var appointment: Appointment

    lateinit var item: UsualTimeSlot

    /**
     * Binds to the view already inflated in the constructor rather than inflating a second one, so
     * it refers to itemView.
     */
    private val binding = ItemCalendar3SmallSlotBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            onAppointmentClicked(appointment)
        }
    }

    override fun bind(item: UsualTimeSlot) {
        appointment = item.appointment
        binding.calendarClientName.text = item.clientName.resolve(binding.context())
        this.item = item
    }

}
