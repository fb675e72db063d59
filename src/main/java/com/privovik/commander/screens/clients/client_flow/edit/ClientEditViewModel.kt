/*
 * Builds the client edit screen's state from the client and the barber's show-client-info
 * permission, then turns each value from deps.clientUpdates into a ClientUpdated message.
 */
package com.privovik.commander.screens.clients.client_flow.edit

import androidx.lifecycle.viewModelScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ClientEditViewModel @Inject constructor(
    deps: ClientEdit.Deps,
) : EffektViewModel<ClientEdit.State, ClientEdit.Msg, ClientEdit.Deps>(
    ClientEdit.init(deps.client, deps.barber.permissions.appointments.showClientInfo),
    ClientEdit::update,
    deps
) {
    init {
        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            deps.clientUpdates.collect { changed ->
                dispatch(ClientEdit.Msg.ClientUpdated(changed))
            }
        }
    }
}
