/*
 * Builds an EffektViewModel for block-time description from BlockTimeDescription's init, restore
 * and update functions, with the injected deps and the SavedStateHandle passed to the base class.
 */
package com.privovik.commander.screens.booking_flow.block.description

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BlockTimeDescriptionViewModel
    /**
     * Hilt supplies both parameters; init is evaluated once, at construction, from
     * deps.description.
     */
    @Inject constructor(
        savedStateHandle: SavedStateHandle,
        deps: BlockTimeDescription.Deps,
    ) : EffektViewModel<
            BlockTimeDescription.State,
            BlockTimeDescription.Msg,
            BlockTimeDescription.Deps,
            >(
        init = BlockTimeDescription.init(deps.description),
        restore = BlockTimeDescription::restore,
        update = BlockTimeDescription::update,
        deps = deps,
        savedStateHandle = savedStateHandle,
    )
