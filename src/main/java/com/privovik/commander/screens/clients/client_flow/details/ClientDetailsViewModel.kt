package com.privovik.commander.screens.clients.client_flow.details

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

/**
 * The state starts from ClientDetails.init(deps), restore is ClientDetails.restore, and
 * ClientDetails.update handles every Msg.
 */
class ClientDetailsViewModel @Inject constructor(
    deps: ClientDetails.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<ClientDetails.State, ClientDetails.Msg, ClientDetails.Deps>(
    init = ClientDetails.init(deps),
    restore = ClientDetails::restore,
    update = ClientDetails::update,
    deps = deps,
    savedStateHandle = savedStateHandle,
)
