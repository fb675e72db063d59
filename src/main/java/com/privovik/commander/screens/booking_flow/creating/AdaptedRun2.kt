/*
 * Hands the scope and the global error manager from deps to the wrapped effekt's run, then returns
 * null, so no message follows.
 */
package com.privovik.commander.screens.booking_flow.creating

import com.privovik.mvu.v2.Effekt
import kotlinx.coroutines.CoroutineScope

private class AdaptedRun2(
    private val effekt: Effekt<CreateAppointment.Msg.ChargeAppointmentForStatusResult>,
) {
    suspend operator fun invoke(scope: CoroutineScope, deps: CreateAppointment.Deps): Nothing? {
        effekt.run(scope, deps.globalErrorManager)
        return null
    }
}
