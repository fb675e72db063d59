/*
 * Describes one client appointment as a list row, with its shop waiver flag and enabled state, so
 * the list can tell rows apart by id and detect changed content.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ClientAppointmentItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val appointment: Appointment,
    val shopRequiresWaiver: Boolean,
    val isEnabled: Boolean
) : SquireUniqueListItem(), HasDecorations {

    /**
     * Only the appointment and the enabled state are compared, so a change in shopRequiresWaiver
     * or decorations alone does not count as changed content.
     */
    override fun isContentTheSame(other: SquireListItem): Boolean {
        return other is ClientAppointmentItem &&
                this.appointment == other.appointment &&
                this.isEnabled == other.isEnabled
    }

}
