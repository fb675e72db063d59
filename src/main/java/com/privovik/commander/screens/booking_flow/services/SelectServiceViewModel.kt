/*
 * Service-selection view model: the base class runs the Logic functions for initial update,
 * restore and update, seeded with the deps' barber and selected services. As the search parent
 * listener, it forwards each search output as a message.
 */
package com.privovik.commander.screens.booking_flow.services

import androidx.lifecycle.SavedStateHandle
import com.privovik.commander.screens.search.Search
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SelectServiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: SelectService.Deps,
) : EffektViewModel<SelectService.State, SelectService.Msg, SelectService.Deps>(
    SelectService.Logic.initialUpdate(deps.barber, deps.selectedServices),
    SelectService.Logic::restore,
    SelectService.Logic::update,
    deps,
    savedStateHandle
), Search.ParentListener {

    override fun onCreated() {
        super.onCreated()

        // Asks for the blocks to be measured once the view model is created.
        dispatch(SelectService.Msg.NeedMeasureBlocks)
    }

    override fun handleSearchOutput(output: Search.Output) {
        dispatch(SelectService.Msg.OnSearchOutput(output))
    }

}
