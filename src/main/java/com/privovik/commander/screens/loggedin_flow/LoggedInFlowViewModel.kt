/*
 * Holds the logged-in flow's state. The base EffektViewModel starts from LoggedInFlow.init(deps)
 * and is given restore, update and the SavedStateHandle. It also acts as the parent listener for
 * five child flows. Each handle wraps the child's output in a matching Msg and dispatches it, so
 * child results pass through the same update as every other message.
 */
package com.privovik.commander.screens.loggedin_flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.commander.screens.appointment.AppointmentFlow
import com.privovik.commander.screens.clients.client_flow.ClientFlow
import com.privovik.commander.screens.clients.client_flow.delete.ClientDelete
import com.privovik.commander.screens.clients.new_client.NewClient
import com.privovik.commander.screens.subscription_flow.SubscriptionFlow
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class LoggedInFlowViewModel @Inject constructor(
        deps: LoggedInFlow.Deps,
        savedStateHandle: SavedStateHandle
) : EffektViewModel<LoggedInFlow.State, LoggedInFlow.Msg, LoggedInFlow.Deps>(
        LoggedInFlow.init(deps),
        LoggedInFlow::restore,
        LoggedInFlow::update,
        deps,
        savedStateHandle
), ClientFlow.ParentListener, ClientDelete.ParentListener, NewClient.ParentListener, AppointmentFlow.ParentListener, SubscriptionFlow.ParentListener {
    /**
     * The module hands this instance out wherever these listener types are requested, so these
     * calls come from the child flows.
     */
    override fun handle(output: ClientFlow.Output) {
        dispatch(LoggedInFlow.Msg.ClientsFlowOutput(output))
    }

    override fun handle(output: AppointmentFlow.Output) {
        dispatch(LoggedInFlow.Msg.AppointmentsFlowOutput(output))
    }

    override fun handle(output: NewClient.Output) {
        dispatch(LoggedInFlow.Msg.NewClientOutput(output))
    }

    override fun handle(output: ClientDelete.Output) {
        dispatch(LoggedInFlow.Msg.ClientDeleteOutput(output))
    }

    override fun handle(output: SubscriptionFlow.Output) {
        dispatch(LoggedInFlow.Msg.SubscriptionFlowOutput(output))
    }
}
