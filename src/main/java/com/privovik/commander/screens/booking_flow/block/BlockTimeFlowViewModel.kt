/*
 * A view model drives the block-time flow by feeding BlockTimeFlow's init, restore and update
 * functions into EffektViewModel, along with injected deps and a SavedStateHandle for saved state.
 * It also acts as the parent listener for the description and frequency child screens. Each child
 * output is wrapped in a flow message and dispatched, so the flow's update function handles child
 * results like any other message.
 */
package com.privovik.commander.screens.booking_flow.block

import androidx.lifecycle.SavedStateHandle

import com.privovik.commander.screens.booking_flow.block.description.BlockTimeDescription
import com.privovik.commander.screens.booking_flow.frequency.SelectFrequency
import com.privovik.common.presentation.viewmodel.EffektViewModel

import javax.inject.Inject

class BlockTimeFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BlockTimeFlow.Deps
) : EffektViewModel<BlockTimeFlow.State, BlockTimeFlow.Msg, BlockTimeFlow.Deps>(
    BlockTimeFlow.init(),
    BlockTimeFlow::restore,
    BlockTimeFlow::update,
    deps,
    savedStateHandle
),
    BlockTimeDescription.ParentListener,
    SelectFrequency.ParentListener {

    /**
     * A description child calls this through its NotifyParent effect whenever this view model is
     * the ParentListener bound in that child's Deps.
     */
    override fun handle(output: BlockTimeDescription.Output) =
        dispatch(BlockTimeFlow.Msg.HandleDescriptionOutput(output))

    override fun handleFrequencyOutput(output: SelectFrequency.Output) =
        dispatch(BlockTimeFlow.Msg.HandleFrequencyOutput(output))
}
