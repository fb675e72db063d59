/*
 * Starts with the client's saved notes, isLoading false and no effects; every later message is
 * reduced by ClientNotes.update with deps.
 */
package com.privovik.commander.screens.clients.client_flow.notes

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class ClientNotesViewModel @Inject constructor(
    deps: ClientNotes.Deps
) : EffektViewModel<ClientNotes.State, ClientNotes.Msg, ClientNotes.Deps>(
    with(ClientNotes.State(deps.client.notes, isLoading = false), noEffects()),
    ClientNotes::update,
    deps
)
