/*
 * Feeds the screen's input stream from Deps into the message loop by wrapping each value as an
 * InputReceived message.
 */
package com.privovik.commander.screens.home.profile.edit_flow.working_hours.current

import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Deps
import com.privovik.commander.screens.home.profile.edit_flow.working_hours.current.WorkingHours.Msg.InputReceived
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private typealias SubscribeToInputsEffect = suspend (scope: CoroutineScope, deps: Deps) -> InputReceivedFlow
private typealias InputReceivedFlow = Flow<InputReceived>

private class SubscribeToInputs : SubscribeToInputsEffect {
    override suspend fun invoke(
        scope: CoroutineScope,
        deps: Deps,
    ): InputReceivedFlow {
        // The mapping is lazy. Inputs reach the screen only while the caller collects the returned
        // flow, in the order deps.inputs emits them.
        return deps.inputs
            .map(::InputReceived)
    }
}
