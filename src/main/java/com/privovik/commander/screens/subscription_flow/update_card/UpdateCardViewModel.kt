/*
 * Connects the UpdateCard init, update and restore functions to the shared EffektViewModel,
 * passing through the injected dependencies and the SavedStateHandle used for restoring state.
 */
package com.privovik.commander.screens.subscription_flow.update_card

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class UpdateCardViewModel @Inject constructor(
    deps: UpdateCard.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<UpdateCard.State, UpdateCard.Msg, UpdateCard.Deps>(
    init = UpdateCard.init(),
    update = UpdateCard::update,
    restore = UpdateCard::restore,
    deps = deps,
    savedStateHandle = savedStateHandle
)
