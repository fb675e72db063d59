/*
 * Binds a new SearchMapper and the given args into the Toothpick scope; by default, args mean
 * global search over all types.
 */
package com.privovik.commander.screens.search

import com.privovik.commander.screens.search.adapter.SearchMapper
import toothpick.config.Module

class SearchModule(searchArgs: Search.SearchArgs = Search.SearchArgs()) : Module() {

    init {
        bind(SearchMapper::class.java)
            .toInstance(SearchMapper())
        bind(Search.SearchArgs::class.java)
            .toInstance(searchArgs)
    }
}
