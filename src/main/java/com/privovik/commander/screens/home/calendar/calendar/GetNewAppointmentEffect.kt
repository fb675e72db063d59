/*
 * Fetches one appointment by id and wraps it, together with the showError flag, in an
 * AppointmentAddResult message.
 */
package com.privovik.commander.screens.home.calendar.calendar

import kotlinx.coroutines.CoroutineScope

suspend fun getNewAppointmentEffect(
    scope: CoroutineScope,
    deps: Calendar.Dependencies,
    appointmentId: String,
    showError: Boolean,
) = Calendar.Msg.AppointmentAddResult(
    deps.appointmentsRepository.fetchAppointment(appointmentId),
    showError
)
