/*
 * Adapts a collector of BarberUpdated messages so it accepts raw UserBarber values, wrapping each
 * value before forwarding it downstream.
 */
package com.privovik.commander.screens.appointment.details

import com.privovik.commander.data.UserBarber
import kotlinx.coroutines.flow.FlowCollector

class BarberUpdatesMapCollector(private val collector: FlowCollector<AppointmentDetails.Msg.BarberUpdated>) :
    FlowCollector<UserBarber> {
    override suspend fun emit(value: UserBarber) =
        collector.emit(AppointmentDetails.Msg.BarberUpdated(value))
}
