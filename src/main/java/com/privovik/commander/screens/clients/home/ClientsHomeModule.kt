/*
 * Binds the fragment's view model as the parent listener of both the nested alphabet list and the
 * search, so those screens report to it.
 */
package com.privovik.commander.screens.clients.home

import com.privovik.commander.screens.alphabet_clients.AlphabetClients
import com.privovik.commander.screens.search.Search

import toothpick.config.Module

class ClientsHomeModule(fragment: ClientsHomeFragment) : Module() {
    init {
        // The provider reads `fragment.viewModel` when the binding is used; the cast throws if the
        // view model lacks that interface.
        bind(AlphabetClients.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as AlphabetClients.ParentListener }
        bind(Search.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as Search.ParentListener }
    }
}
