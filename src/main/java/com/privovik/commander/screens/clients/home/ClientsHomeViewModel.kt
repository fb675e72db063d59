/*
 * Hosts the clients home screen's state and update function in a view model, and feeds outputs
 * from the alphabetical client list and search child screens into that same update loop.
 */
package com.privovik.commander.screens.clients.home

import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.search.Search
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ClientsHomeViewModel @Inject constructor(
    deps: ClientsHome.Deps
) : EffektViewModel<ClientsHome.State, ClientsHome.Msg, ClientsHome.Deps>(
    init = ClientsHome.init(deps),
    update = ClientsHome::update,
    deps = deps
),
    AlphabetClients.ParentListener,
    Search.ParentListener {

    /**
     * Each child's output gets its own message type, so update can tell list events from search
     * events.
     */
    override fun handle(output: AlphabetClients.Output) {
        dispatch(ClientsHome.Msg.ClientsListMsg(output))
    }

    override fun handleSearchOutput(output: Search.Output) {
        dispatch(ClientsHome.Msg.ClientsSearchMsg(output))
    }
}
