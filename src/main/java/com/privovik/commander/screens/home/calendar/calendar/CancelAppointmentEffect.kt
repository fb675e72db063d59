/*
 * Cancels one appointment by id through the repository, leaving its recurring series in place and
 * sending no notifications.
 */
package com.privovik.commander.screens.home.calendar.calendar

import kotlinx.coroutines.CoroutineScope

suspend fun cancelAppointmentEffect(
    scope: CoroutineScope,
    deps: Calendar.Dependencies,
    appointmentId: String
) {
    deps.appointmentsRepository.cancelAppointment(
        appointmentId,
        cancelAllRecurring = false,
        sendNotifications = false
    )
}
