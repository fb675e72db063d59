/*
 * Runs the flow's `init` and `update` with the injected `Deps`. As the search parent listener, it
 * turns each search result into a flow message.
 */
package com.privovik.commander.screens.global_search.flow

import com.privovik.commander.screens.search.Search
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class GlobalSearchFlowViewModel @Inject constructor(deps: GlobalSearchFlow.Deps) :
    EffektViewModel<GlobalSearchFlow.State, GlobalSearchFlow.Msg, GlobalSearchFlow.Deps>(
        GlobalSearchFlow.init,
        GlobalSearchFlow::update,
        deps
    ), Search.ParentListener {

    /**
     * Wraps the result rather than acting on it, so `update` alone chooses the effects.
     */
    override fun handleSearchOutput(output: Search.Output) {
        dispatch(GlobalSearchFlow.Msg.GlobalSearchOutput(output))
    }
}
