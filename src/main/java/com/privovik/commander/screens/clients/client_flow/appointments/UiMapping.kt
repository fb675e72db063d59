/*
 * Turns the client appointments screen state into one flat list of rows: optional loading
 * placeholders, an upcoming section shaped by its expand state, and a past section. The past
 * section shows the filtered list when a date bound is set. Both sections are mapped the same way
 * and passed through applyRoundedShape.
 */
package com.privovik.commander.screens.clients.client_flow.appointments

import com.privovik.commander.R
import com.privovik.commander.data.features.appointments.Appointment
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.shape.RoundedShape
import com.privovik.squireui.list.decoration.shape.applyRoundedShape
import com.privovik.squireui.list.delegates.HeaderListItem

const val ID_UPCOMING = "Upcoming"
const val ID_PAST = "Past"

fun stateToItems(state: ClientAppointments.State): List<SquireListItem> = buildList {
    // With an empty cache, a stub header and five placeholder rows come first, ahead of any
    // section that already has data.
    if (state.loading == ClientAppointments.Loading.EMPTY_CACHE) {
        add(HeaderListItem("Stub", Text.PlainText.EMPTY, isLoading = true))
        addAll(List(5) { ClientAppointmentLoadingItem(emptyList()) }.applyRoundedShape())
    }
    if (state.upcoming.isNotEmpty()) {
        add(HeaderListItem(ID_UPCOMING, Text.ResText(R.string.client_appointments_upcoming_title)))
        addAll(applyAllUpcomingState(state.allUpcomingState, mapAppointments(state.upcoming, state.shopRequiresWaiver, state.isAppointmentDetailsAvailable)))
    }
    if (state.past.isNotEmpty()) {
        add(HeaderListItem(ID_PAST,Text.ResText(R.string.client_appointments_past_title)))
        // The header depends on past, while the rows use pastFiltered if either from or to is set,
        // so the header stays even when the filtered list is empty.
        addAll(mapAppointments(
            if (state.from != null || state.to != null) state.pastFiltered else state.past,
            state.shopRequiresWaiver,
            state.isAppointmentDetailsAvailable
        ))
    }
}
private fun applyAllUpcomingState(state: ClientAppointments.AllUpcomingState, currentUpcoming: List<ClientAppointmentItem>): List<SquireListItem> =
    when (state) {
        ClientAppointments.AllUpcomingState.EMPTY -> currentUpcoming
        // Only the first three appointments are shown; the third one closes the rounded group
        ClientAppointments.AllUpcomingState.COLLAPSED -> currentUpcoming.take(3).mapIndexed { i, item ->
            when (i) {
                // With fewer than three appointments, no row gets this bottom-only decoration.
                2 -> item.copy(decorations = listOf(RoundedShape.Bottom.default))
                else -> item
            }
        } + ShowAllUpcomingItem(false)
        ClientAppointments.AllUpcomingState.LOADING -> {
            currentUpcoming.mapIndexed { i, item ->
                when (i) {
                    // The last real row loses its rounding so the trailing loading row closes the
                    // group; with four items, index 3 gets None and the placeholder gets Bottom.
                    currentUpcoming.lastIndex -> item.copy(decorations = listOf(RoundedShape.None.default))
                    else -> item
                }
            } + ClientAppointmentLoadingItem(listOf(RoundedShape.Bottom.default)) + ShowAllUpcomingItem(false)
        }
        ClientAppointments.AllUpcomingState.EXPANDED -> currentUpcoming + ShowAllUpcomingItem(true)
    }
private fun mapAppointments(
    appointments: List<Appointment>,
    shopRequiresWaiver: Boolean,
    isEnabled: Boolean,
) = appointments.map {
    // Decorations start empty; the whole mapped list then goes through applyRoundedShape.
    ClientAppointmentItem(
        it.id,
        emptyList(),
        it,
        shopRequiresWaiver,
        isEnabled,
    )
}.applyRoundedShape()
