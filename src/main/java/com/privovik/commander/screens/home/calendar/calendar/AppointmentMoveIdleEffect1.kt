package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import kotlinx.coroutines.CoroutineScope

// Runs the adapted effect with the global error manager; the resulting flow is not used.
private suspend fun Effekt<GlobalErrorManager, *>.appointmentMoveIdleEffect1(
    scope: CoroutineScope,
    dependencies: Calendar.Dependencies
): Calendar.Msg? {
    this.run.invoke(scope, dependencies.globalErrorManager)
    // Always null: this effect yields no Calendar.Msg, whatever the adapted effect itself
    // produced.
    return null
}
