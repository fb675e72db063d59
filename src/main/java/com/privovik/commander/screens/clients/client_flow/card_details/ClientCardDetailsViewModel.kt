/*
 * Runs the ClientCardDetails update loop: the initial state comes from init with the injected
 * deps' card, and each Msg goes through ClientCardDetails.update.
 */
package com.privovik.commander.screens.clients.client_flow.card_details

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ClientCardDetailsViewModel @Inject constructor(deps: ClientCardDetails.Deps
) : EffektViewModel<ClientCardDetails.State, ClientCardDetails.Msg, ClientCardDetails.Deps>(
    init = ClientCardDetails.init(deps.card),
    update = ClientCardDetails::update,
    deps = deps
)
