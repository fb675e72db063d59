/*
 * Runs the client flow's state machine: the state starts from ClientFlow.init with the injected
 * client, and each message goes through ClientFlow.update via dispatch. Messages come from two
 * sources, external inputs collected from deps.clientFlowInputs and outputs reported by the six
 * child screens through their ParentListener interfaces, each wrapped in its own Msg case.
 */
package com.privovik.commander.screens.clients.client_flow

import androidx.lifecycle.viewModelScope
import com.privovik.commander.screens.clients.client_flow.ClientFlow.Msg
import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetails
import com.privovik.commander.screens.clients.client_flow.edit.ClientEdit
import com.privovik.commander.screens.clients.client_flow.new_card.ClientNewCard
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotes
import com.privovik.commander.screens.clients.client_flow.notifications.ClientNotifications
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ClientFlowViewModel @Inject constructor(
    deps: ClientFlow.Deps,
) :
        EffektViewModel<ClientFlow.State, ClientFlow.Msg,
                ClientFlow.Deps>(ClientFlow.init(deps.client), ClientFlow::update, deps),
        ClientEdit.ParentListener,
        ClientCardDetails.ParentListener,
        ClientNotes.ParentListener,
        ClientAppointments.ParentListener,
        ClientNotifications.ParentListener,
        ClientNewCard.ParentListener {

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared; each
        // emitted input becomes a Msg.Input.
        viewModelScope.launch {
            deps.clientFlowInputs.collect { dispatch(Msg.Input(it)) }
        }
    }

    /**
     * The handle overloads are chosen by output type, so each child screen's output reaches update
     * as a distinct Msg case.
     */
    override fun handle(output: ClientEdit.Output) = dispatch(Msg.ClientEditOutput(output))

    override fun handle(output: ClientNotes.Output) = dispatch(Msg.ClientNotesOutput(output))

    override fun handle(output: ClientCardDetails.Output) = dispatch(Msg.ClientCardDetailsOutput(output))

    override fun handle(output: ClientNewCard.Output) = dispatch(Msg.ClientNewCardOutput(output))

    override fun handle(output: ClientAppointments.Output) = dispatch(Msg.ClientAppointmentsOutput(output))

    override fun handle(output: ClientNotifications.Output) = dispatch(Msg.ClientNotificationsOutput(output))
}
