/*
 * Builds the screen's view model: the first state comes from the screen args and the shop's
 * booking interval in minutes, while restore, update and the SavedStateHandle go to
 * EffektViewModel.
 */
package com.privovik.commander.screens.booking_flow.block.main

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class BlockTimeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BlockTime.Deps,
) : EffektViewModel<BlockTime.State, BlockTime.Msg, BlockTime.Deps>(
    init = BlockTime.init(deps.args, deps.userBarber.shop.bookingInterval.toMinutes()),
    restore = BlockTime::restore,
    update = BlockTime::update,
    deps = deps,
    savedStateHandle = savedStateHandle
)
