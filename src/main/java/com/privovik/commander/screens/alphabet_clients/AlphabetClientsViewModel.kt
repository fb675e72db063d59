/*
 * Wires the AlphabetClients init and update functions into an injected view model, seeding the
 * first state from the barber in the supplied dependencies.
 */
package com.privovik.commander.screens.alphabet_clients

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class AlphabetClientsViewModel @Inject constructor(
  deps: AlphabetClients.Deps
) : EffektViewModel<AlphabetClients.State, AlphabetClients.Msg, AlphabetClients.Deps>(
  init = AlphabetClients.init(deps.barber),
  update = AlphabetClients::update,
  deps = deps
)
