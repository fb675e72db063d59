/*
 * Connects the delete-confirmation screen to the MVU loop. It starts from State(false) with no
 * effects and sends each Msg to ClientDelete::update along with the injected Deps.
 */
package com.privovik.commander.screens.clients.client_flow.delete

import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete.Deps
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete.Msg
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

internal class ClientDeleteViewModel @Inject constructor(
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    State(false) with noEffects(),
    ClientDelete::update,
    deps,
)
