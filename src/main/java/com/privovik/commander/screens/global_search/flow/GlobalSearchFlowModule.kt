/*
 * Binds `Search.ParentListener` to a provider that returns the fragment's view model, which makes
 * search results reach this flow.
 */
package com.privovik.commander.screens.global_search.flow

import com.privovik.commander.screens.search.Search

import toothpick.config.Module

class GlobalSearchFlowModule(fragment: GlobalSearchFlowFragment) : Module() {
    init {
        bind(Search.ParentListener::class.java).toProviderInstance {
            fragment.viewModel
        }
    }
}
