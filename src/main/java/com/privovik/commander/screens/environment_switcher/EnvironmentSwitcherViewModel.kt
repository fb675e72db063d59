/*
 * Plugs EnvironmentSwitcher's init, restore and update functions into an EffektViewModel. The
 * first state is built from the environments that the deps' environmentProvider supplies, and
 * SavedStateHandle is handed on for restoring state.
 */
package com.privovik.commander.screens.environment_switcher

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class EnvironmentSwitcherViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        deps: EnvironmentSwitcher.Deps
) : EffektViewModel<EnvironmentSwitcher.State, EnvironmentSwitcher.Msg, EnvironmentSwitcher.Deps>(
        EnvironmentSwitcher.init(deps.environmentProvider.environments),
        EnvironmentSwitcher::restore,
        EnvironmentSwitcher::update,
        deps,
        savedStateHandle
)
