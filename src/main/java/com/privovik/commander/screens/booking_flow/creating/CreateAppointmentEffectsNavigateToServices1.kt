/*
 * Opens the service selection screen through the router, passing along the services already chosen
 * in the current state.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.screens.Screens
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.navigateToServicesEffect(
    deps: CreateAppointment.Deps,
    state: CreateAppointment.State
) {
    deps.router.navigateTo(Screens.Booking.selectService(state.services))
}
