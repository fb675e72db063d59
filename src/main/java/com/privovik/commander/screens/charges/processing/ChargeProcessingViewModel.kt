/*
 * Wires ChargeProcessing.Logic's initial update and update function, plus injected deps, into the
 * shared EffektViewModel loop.
 */
package com.privovik.commander.screens.charges.processing

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ChargeProcessingViewModel @Inject constructor(
    deps: ChargeProcessing.Deps,
) : EffektViewModel<ChargeProcessing.State, ChargeProcessing.Msg, ChargeProcessing.Deps>(
    ChargeProcessing.Logic.initialUpdate,
    ChargeProcessing.Logic::update,
    deps,
)
