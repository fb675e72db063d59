package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap
import java.time.LocalDate

data class ClientAppointmentsFilterItem(
    val from: LocalDate,
    val to: LocalDate,
    val boundFrom: LocalDate,
    val boundTo: LocalDate
) : SquireListItem, HasDecoration {

    /**
     * Any filter item matches another, so new dates update the row in place.
     */
    override fun isItemTheSame(other: SquireListItem) = other is ClientAppointmentsFilterItem
    /**
     * As a body property, this is left out of equals and copy.
     */
    override var decoration: Decoration = BottomGap.grid1
}
