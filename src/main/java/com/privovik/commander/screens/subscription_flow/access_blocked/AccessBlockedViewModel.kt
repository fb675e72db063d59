package com.privovik.commander.screens.subscription_flow.access_blocked

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

/**
 * Binds AccessBlocked's init state and update function to EffektViewModel; this class adds no
 * behavior of its own.
 */
class AccessBlockedViewModel @Inject constructor(
    deps: AccessBlocked.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<AccessBlocked.State, AccessBlocked.Msg, AccessBlocked.Deps>(
    AccessBlocked.init(),
    // A restored state is discarded; the screen always restarts from init
    { AccessBlocked.init() },
    AccessBlocked::update,
    deps,
    savedStateHandle
)
