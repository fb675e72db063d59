/*
 * Adapts a collector of BarberUpdated messages so it can accept plain UserBarber values, wrapping
 * each one in a message before passing it on.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.UserBarber
import kotlinx.coroutines.flow.FlowCollector

internal class BarberUpdatesCollector(
    private val collector: FlowCollector<WorkingHours.Msg.BarberUpdated>
) : FlowCollector<UserBarber> {

    override suspend fun emit(value: UserBarber) {
        collector.emit(WorkingHours.Msg.BarberUpdated(value))
    }
}
