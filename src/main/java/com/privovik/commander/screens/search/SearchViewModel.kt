/*
 * Wires Search.Logic into the effect view model: it starts from initialUpdate with the injected
 * args and routes each message through update.
 */
package com.privovik.commander.screens.search

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SearchViewModel @Inject constructor(
    deps: Search.Deps
) : EffektViewModel<Search.State, Search.Msg, Search.Deps>(
    init = Search.Logic.initialUpdate(deps.searchArgs),
    update = Search.Logic::update,
    deps = deps
)
