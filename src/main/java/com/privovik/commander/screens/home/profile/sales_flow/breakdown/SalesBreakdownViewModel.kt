/*
 * Wires SalesBreakdown.init and SalesBreakdown.update into an EffektViewModel. It computes the
 * initial state and effects from the injected Deps once, at construction, and passes Deps along
 * for effects such as the router exit.
 */
package com.privovik.commander.screens.home.profile.sales_flow.breakdown

import com.privovik.commander.screens.home.profile.sales_flow.breakdown.SalesBreakdown.Deps
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.SalesBreakdown.Msg
import com.privovik.commander.screens.home.profile.sales_flow.breakdown.SalesBreakdown.State
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class SalesBreakdownViewModel @Inject constructor(
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    SalesBreakdown.init(deps), SalesBreakdown::update, deps
)
