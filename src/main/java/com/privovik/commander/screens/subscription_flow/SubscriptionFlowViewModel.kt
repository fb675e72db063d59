/*
 * Plugs the subscription flow's init, restore and update functions and its dependencies into the
 * generic view model, and passes along the saved-state handle used for restoring state.
 */
package com.privovik.commander.screens.subscription_flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SubscriptionFlowViewModel @Inject constructor(
    deps: SubscriptionFlow.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<SubscriptionFlow.State, SubscriptionFlow.Msg, SubscriptionFlow.Deps>(
    SubscriptionFlow.init(deps),
    SubscriptionFlow::restore,
    SubscriptionFlow::update,
    deps,
    savedStateHandle
)
