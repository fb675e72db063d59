/*
 * Cold flow that turns each upstream Services.Input into a ServicesInput message; every collect
 * subscribes to the upstream again.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServicesInputFlow(
    private val upstream: Flow<Services.Input>
) : Flow<Services.Msg.ServicesInput> {
    override suspend fun collect(collector: FlowCollector<Services.Msg.ServicesInput>) {
        upstream.collect(ServicesInputCollector(collector))
    }
}
