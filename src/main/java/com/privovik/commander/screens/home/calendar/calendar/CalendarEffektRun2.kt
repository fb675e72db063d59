/*
 * Gives an Effekt the global error manager from the calendar dependencies, runs it in the scope
 * and returns null.
 */
package com.privovik.commander.screens.home.calendar.calendar

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import kotlinx.coroutines.CoroutineScope

suspend fun calendarEffektRun2(
    second: Effekt<GlobalErrorManager, *>,
    scope: CoroutineScope,
    deps: Calendar.Dependencies
): Any? {
    second.run(scope, deps.globalErrorManager)
    return null
}
