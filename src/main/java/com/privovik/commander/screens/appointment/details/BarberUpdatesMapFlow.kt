/*
 * Presents a UserBarber stream as a stream of BarberUpdated messages without copying or buffering
 * values.
 */
package com.privovik.commander.screens.appointment.details

import com.privovik.commander.data.UserBarber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BarberUpdatesMapFlow(
    private val flow: Flow<UserBarber>
) : Flow<AppointmentDetails.Msg.BarberUpdated> {

    override suspend fun collect(collector: FlowCollector<AppointmentDetails.Msg.BarberUpdated>) {
        // Collection is delegated to the source flow, so each barber value is wrapped as it
        // arrives.
        flow.collect(BarberUpdatesMapCollector(collector))
    }
}
