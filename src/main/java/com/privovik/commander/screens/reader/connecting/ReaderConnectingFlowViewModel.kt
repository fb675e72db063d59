/*
 * Wires ReaderConnectingFlow into an EffektViewModel: the initial value comes from init(), update
 * is passed as a function reference, and Deps is injected.
 */
package com.privovik.commander.screens.reader.connecting

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ReaderConnectingFlowViewModel @Inject constructor(
    deps: ReaderConnectingFlow.Deps,
) : EffektViewModel<ReaderConnectingFlow.State,
        ReaderConnectingFlow.Msg,
        ReaderConnectingFlow.Deps>(
    init = ReaderConnectingFlow.init(),
    update = ReaderConnectingFlow::update,
    deps = deps
)
