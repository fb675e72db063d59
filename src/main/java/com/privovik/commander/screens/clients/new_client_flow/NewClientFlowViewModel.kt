/*
 * Runs the new-client flow's update loop from NewClientFlow.init(deps) and, as the notes screen's
 * parent listener, turns each notes Output into a NewClientNotesOutput message for that loop.
 */
package com.privovik.commander.screens.clients.new_client_flow

import com.privovik.commander.screens.clients.new_client_notes.NewClientNotes
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class NewClientFlowViewModel @Inject constructor(
    deps: NewClientFlow.Deps
) : EffektViewModel<
        NewClientFlow.State,
        NewClientFlow.Msg,
        NewClientFlow.Deps>(
    NewClientFlow.init(deps),
    NewClientFlow::update,
    deps
), NewClientNotes.ParentListener {
    
    override fun handle(output: NewClientNotes.Output) =
        dispatch(NewClientFlow.Msg.NewClientNotesOutput(output))

}
