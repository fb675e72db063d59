/*
 * Runs the new-card screen's state loop: it starts from a default State with no effects and
 * handles each message through ClientNewCard.update using the injected deps.
 */
package com.privovik.commander.screens.clients.client_flow.new_card

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class ClientNewCardViewModel @Inject constructor(
    deps: ClientNewCard.Deps
) : EffektViewModel<ClientNewCard.State, ClientNewCard.Msg, ClientNewCard.Deps>(
    with(ClientNewCard.State(), noEffects()),
    ClientNewCard::update,
    deps
)
