/*
 * Holds the select-client state loop from SelectClient.update. It also acts as parent listener for
 * the nested client list and for search, and turns their outputs into SelectClient messages so
 * both kinds of output pass through one update function.
 */
package com.privovik.commander.screens.booking_flow.select_client

import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.search.Search
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.noEffects
import com.privovik.mvu.v2.with
import javax.inject.Inject

class SelectClientViewModel @Inject constructor(deps: SelectClient.Deps):
    EffektViewModel<SelectClient.State, SelectClient.Msg, SelectClient.Deps>(
        init = SelectClient.State with noEffects(),
        update = SelectClient::update,
        deps = deps
    ), AlphabetClients.ParentListener, Search.ParentListener {

    /**
     * Wraps each client-list output in ClientsListMsg.
     */
    override fun handle(output: AlphabetClients.Output) {
        dispatch(SelectClient.Msg.ClientsListMsg(output = output))
    }

    /**
     * Wraps each search output in ClientsSearchMsg, which keeps it apart from list output inside
     * update.
     */
    override fun handleSearchOutput(output: Search.Output) {
        dispatch(SelectClient.Msg.ClientsSearchMsg(output = output))
    }


}
