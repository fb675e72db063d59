package com.privovik.commander.screens.charges.create_sale.adapter

import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Not a data class: no generated equals compares the appointment or decorations.
 */
class SaleAppointmentListItem(
    override val id: String,
    override var decorations: List<Decoration>,
    val appointment: Appointment
) : SquireUniqueListItem(), HasDecorations
