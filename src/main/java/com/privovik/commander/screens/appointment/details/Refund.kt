/*
 * Requests a refund for the current appointment and reports the repository result as
 * AppointmentLoaded.
 */
package com.privovik.commander.screens.appointment.details

suspend fun AppointmentDetails.Deps.refund() = appointmentsRepository.refund(appointment.id)
    .let { AppointmentDetails.Msg.AppointmentLoaded(it) }
