/*
 * Lets a collector of ServicesInput messages accept raw Services.Input values by wrapping each
 * value before forwarding it.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import kotlinx.coroutines.flow.FlowCollector

class ServicesInputCollector(
    private val collector: FlowCollector<Services.Msg.ServicesInput>
) : FlowCollector<Services.Input> {
    override suspend fun emit(value: Services.Input) {
        collector.emit(Services.Msg.ServicesInput(value))
    }
}
