/*
 * Publishes an appointment notification by emitting it into the appointmentsUpdates flow of the
 * shared AppointmentsUpdateReceiver, where that flow's collectors receive it.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.notifyAppointmentUpdatedEffect(
    deps: CreateAppointment.Deps,
    appointment: AppointmentsUpdateReceiver.AppointmentNotification
) {
    deps.appointmentsUpdateReceiver.appointmentsUpdates.emit(appointment)
}
