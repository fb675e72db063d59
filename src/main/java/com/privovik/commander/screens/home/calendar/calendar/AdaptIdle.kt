package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Runs the effekt with the global error manager and emits no messages back.
internal suspend fun CoroutineScope.adaptIdle(
    effekt: Effekt<GlobalErrorManager, *>,
    dependencies: Calendar.Dependencies
): Flow<*>? {
    val globalErrorManager: GlobalErrorManager = dependencies.globalErrorManager
    effekt.run(this, globalErrorManager)
    // The caller gets null instead of a flow, so this effekt never produces a follow-up message.
    return null
}
