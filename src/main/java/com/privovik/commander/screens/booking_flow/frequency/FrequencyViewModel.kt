/*
 * View model for choosing a frequency: it passes SelectFrequency's init, restore and update logic,
 * with deps and savedStateHandle, to EffektViewModel, and starts from deps' frequency list and
 * initial frequency.
 */
package com.privovik.commander.screens.booking_flow.frequency

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class FrequencyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: SelectFrequency.Deps
) : EffektViewModel<SelectFrequency.State, SelectFrequency.Msg, SelectFrequency.Deps>(
    SelectFrequency.Logic.init(
        deps.frequencies,
        deps.initialFrequency
    ),
    SelectFrequency.Logic::restore,
    SelectFrequency.Logic::update,
    deps,
    savedStateHandle
)
