/*
 * Fetches the current appointment by id and wraps the result, success or failure, in an
 * AppointmentLoaded message.
 */
package com.privovik.commander.screens.appointment.details

import com.privovik.commander.data.pubnub.AppointmentsUpdateReceiver
import com.privovik.common.trymonad.Try

suspend fun AppointmentDetails.Deps.loadAppointment() = appointmentsRepository.fetchAppointment(appointment.id).also { result ->
    when(result) {
        // Share the refreshed appointment with other update subscribers
        is Try.Success -> AppointmentsUpdateReceiver.AppointmentNotification(
            result.value,
            AppointmentsUpdateReceiver.AppointmentNotification.Type.Changed
        ).let {
            // On success the fresh appointment is broadcast as Changed first, which also reaches
            // subscribeToAppointmentUpdates; failures skip the broadcast.
            appointmentsUpdateReceiver.appointmentsUpdates.emit(it)
        }
        is Try.Failure -> result.error
    }
}.let { AppointmentDetails.Msg.AppointmentLoaded(it) }
