/*
 * Fetches the appointment by id from the repository and returns it with showError as an
 * AppointmentUpdateResult message.
 */
package com.privovik.commander.screens.home.calendar.calendar

import kotlinx.coroutines.CoroutineScope

private suspend fun Calendar.Dependencies.updateAppointmentEffect(
    scope: CoroutineScope,
    appointmentId: String,
    showError: Boolean
): Calendar.Msg.AppointmentUpdateResult = Calendar.Msg.AppointmentUpdateResult(
    appointmentsRepository.fetchAppointment(appointmentId),
    showError
)
