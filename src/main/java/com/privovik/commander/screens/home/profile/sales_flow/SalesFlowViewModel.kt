/*
 * Connects SalesFlow's init and update to the EffektViewModel runtime, with Deps injected by
 * SalesFlow$Deps__Factory. init runs when the view model is constructed, so its navigation effect
 * is created once per view model.
 */
package com.privovik.commander.screens.home.profile.sales_flow

import com.privovik.commander.screens.home.profile.sales_flow.SalesFlow.Deps
import com.privovik.commander.screens.home.profile.sales_flow.SalesFlow.Msg
import com.privovik.commander.screens.home.profile.sales_flow.SalesFlow.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SalesFlowViewModel @Inject constructor(deps: Deps) : EffektViewModel<State, Msg, Deps>(
    init = SalesFlow.init(),
    update = { msg, state -> SalesFlow.update(msg, state) },
    deps = deps
)
