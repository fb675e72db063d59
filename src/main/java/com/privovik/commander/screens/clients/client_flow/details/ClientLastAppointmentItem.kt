package com.privovik.commander.screens.clients.client_flow.details

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.squireui.list.SquireListItem

data class ClientLastAppointmentItem(
    val appointment: Appointment?,
) : SquireListItem {

    /**
     * Any two of these count as the same row, so a changed appointment updates it in place.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean = other is ClientLastAppointmentItem
}
