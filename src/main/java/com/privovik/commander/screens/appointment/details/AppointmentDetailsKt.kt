package com.privovik.commander.screens.appointment.details

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import com.privovik.squireui.widgets.TopNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each barber update becomes one BarberUpdated message. Map is lazy, so nothing is read from the
 * manager until this flow is collected.
 */
private fun subscribeToBarberUpdates(deps: AppointmentDetails.Deps) =
    deps.currentBarberManager.currentBarberUpdates.map { AppointmentDetails.Msg.BarberUpdated(it) }

/**
 * Wraps each input in HandleInputs one to one, keeping the order and count of the source flow.
 */
private fun subscribeToInputs(deps: AppointmentDetails.Deps) =
    deps.inputs.map { AppointmentDetails.Msg.HandleInputs(it) }

// Runs the effect with the global error manager and drops its messages.
private fun runWithGlobalErrorManager(effekt: Effekt<GlobalErrorManager, *>): suspend (CoroutineScope, AppointmentDetails.Deps) -> Flow<Nothing>? = { scope, deps ->
    effekt.run(scope, deps.globalErrorManager)
    null
}

// Runs the effect with the top notification manager and drops its messages.
private fun runWithTopNotificationManager(effekt: Effekt<TopNotificationManager, *>): suspend (CoroutineScope, AppointmentDetails.Deps) -> Flow<Nothing>? = { scope, deps ->
    effekt.run(scope, deps.topNotificationManager)
    null
}
