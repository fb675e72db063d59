/*
 * Runs the ReaderFlow init/update loop with its dependencies. Callbacks from the permissions
 * feature and from the connecting sub-flow are wrapped as ReaderFlow messages and dispatched back
 * into update.
 */
package com.privovik.commander.screens.reader

import com.privovik.commander.screens.reader.connecting.ReaderConnectingFlow
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.features.permissions.Permissions
import javax.inject.Inject

class ReaderFlowViewModel @Inject constructor(
    deps: ReaderFlow.Deps
) : EffektViewModel<ReaderFlow.State, ReaderFlow.Msg, ReaderFlow.Deps>(
    init = ReaderFlow.init(),
    update = ReaderFlow::update,
    deps = deps
), Permissions.PermissionsListener, ReaderConnectingFlow.ParentListener {

    override fun handle(output: Permissions.Output) {
        dispatch(ReaderFlow.Msg.PermissionsOutput(output))
    }

    /**
     * Connecting-flow outputs take the same dispatch path as permission outputs, so update handles
     * both.
     */
    override fun handle(output: ReaderConnectingFlow.Output) {
        dispatch(ReaderFlow.Msg.ConnectingOutput(output))
    }
}
