/*
 * Turns each current-barber emission into a BarberUpdated message and emits nothing until the
 * source emits.
 */
package com.privovik.commander.screens.register.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun subscribeToBarberUpdates(
    deps: RegisterHome.Deps
): Flow<RegisterHome.Msg.BarberUpdated> {
    return deps.currentBarberManager.currentBarberUpdates.map { RegisterHome.Msg.BarberUpdated(it) }
}
