/*
 * Turns a Flow of UserBarber into a Flow of BarberUpdated messages: each upstream value is wrapped
 * by BarberUpdatesCollector, and the source is only collected when this flow is collected.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.data.UserBarber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BarberUpdatesFlow(
    private val flow: Flow<UserBarber>
) : Flow<WorkingHours.Msg.BarberUpdated> {

    override suspend fun collect(collector: FlowCollector<WorkingHours.Msg.BarberUpdated>) {
        flow.collect(BarberUpdatesCollector(collector))
    }
}
