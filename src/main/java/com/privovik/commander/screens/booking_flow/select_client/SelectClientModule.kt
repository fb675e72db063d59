/*
 * Binds the client-list and search parent-listener interfaces to the fragment's view model,
 * through providers, so the view model is looked up only when injection asks for a listener.
 */
package com.privovik.commander.screens.booking_flow.select_client

import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.search.Search
import toothpick.config.Module

class SelectClientModule(
    fragment: SelectClientFragment
): Module() {

    init {
        bind(AlphabetClients.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel }

        bind(Search.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel }
    }

}
