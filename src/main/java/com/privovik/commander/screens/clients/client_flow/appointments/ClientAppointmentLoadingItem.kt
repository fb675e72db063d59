package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class ClientAppointmentLoadingItem(
    override var decorations: List<Decoration>
) : SquireListItem, HasDecorations {

    /**
     * Any loading item matches any other, so it counts as the same entry whatever its decorations.
     */
    override fun isItemTheSame(other: SquireListItem): Boolean =
        other is ClientAppointmentLoadingItem

}
