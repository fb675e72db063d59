/*
 * Passes appointment updates from the update receiver to Calendar as AppointmentNotification
 * messages.
 */
package com.privovik.commander.screens.home.calendar.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * An update equal to the one just before it is dropped, so a repeated update yields no second
 * message.
 */
private val subscribeToPubNub: suspend CoroutineScope.(Calendar.Dependencies) -> Flow<Calendar.Msg.AppointmentNotification> = {
    it.updateReceiver.appointmentsUpdates
        .distinctUntilChanged()
        .map(Calendar.Msg::AppointmentNotification)
}
