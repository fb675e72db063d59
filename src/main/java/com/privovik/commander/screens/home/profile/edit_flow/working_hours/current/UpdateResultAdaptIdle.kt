/*
 * Adapts an Effekt that works on the GlobalErrorManager so it can run with the screen's Deps,
 * picking that manager out of Deps when invoked.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Deps
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Msg
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.mvu.v2.Effekt
import kotlinx.coroutines.CoroutineScope

private typealias UpdateResultAdaptIdleEffect = suspend (scope: CoroutineScope, deps: Deps) -> Msg?

private class UpdateResultAdaptIdle(
    private val effekt: Effekt<GlobalErrorManager, *>,
) : UpdateResultAdaptIdleEffect {

    // Runs the effect only for its side effects and emits no message
    override suspend operator fun invoke(scope: CoroutineScope, deps: Deps): Msg? {
        // The call suspends until effekt.run returns, so null is produced only after the wrapped
        // effect finishes. An exception thrown by run reaches the caller instead of a message.
        effekt.run(scope, deps.globalErrorManager)
        return null
    }
}
