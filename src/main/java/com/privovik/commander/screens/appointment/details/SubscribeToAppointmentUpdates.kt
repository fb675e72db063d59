/*
 * Maps each update on the shared appointment stream into an AppointmentNotification message, with
 * no filtering by appointment id.
 */
package com.privovik.commander.screens.appointment.details

import kotlinx.coroutines.flow.map

fun AppointmentDetails.Deps.subscribeToAppointmentUpdates() = appointmentsUpdateReceiver.appointmentsUpdates
    .map { AppointmentDetails.Msg.AppointmentNotification(it) }
