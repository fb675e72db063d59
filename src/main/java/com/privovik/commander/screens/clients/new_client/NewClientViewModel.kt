/*
 * Runs the new-client screen as an MVU view model, starting from the client in its deps and
 * feeding each value from deps.inputs into update as an Input message.
 */
package com.privovik.commander.screens.clients.new_client

import androidx.lifecycle.viewModelScope
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NewClientViewModel @Inject constructor(
    deps: NewClient.Deps,
) : EffektViewModel<NewClient.State, NewClient.Msg, NewClient.Deps>(
    init = NewClient.init(deps.client),
    update = NewClient::update,
    deps = deps,
) {

    init {
        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            deps.inputs.collect {
                dispatch(NewClient.Msg.Input(it))
            }
        }
    }
}
