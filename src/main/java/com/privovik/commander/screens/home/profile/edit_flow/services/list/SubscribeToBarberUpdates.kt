package com.privovik.commander.screens.home.profile.edit_flow.services.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SubscribeToBarberUpdates {

    /**
     * Emits one BarberUpdated for each item from currentBarberUpdates, for as long as that flow
     * runs.
     */
    suspend operator fun invoke(scope: CoroutineScope, deps: Services.Deps): Flow<Services.Msg.BarberUpdated> {

        return deps.currentBarberManager
            .currentBarberUpdates
            .map {
                Services.Msg.BarberUpdated(it)
            }
    }
}
