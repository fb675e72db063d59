/*
 * Builds the dependency bindings for the client flow: the given Client, one shared ClientUpdates
 * instance, and six child-screen ParentListener types that all resolve to the flow's
 * ClientFlowViewModel.
 */
package com.privovik.commander.screens.clients.client_flow

import com.privovik.commander.screens.clients.client_flow.appointments.ClientAppointments
import com.privovik.commander.screens.clients.client_flow.card_details.ClientCardDetails
import com.privovik.commander.screens.clients.client_flow.edit.ClientEdit
import com.privovik.commander.screens.clients.client_flow.new_card.ClientNewCard
import com.privovik.commander.screens.clients.client_flow.notes.ClientNotes
import com.privovik.commander.screens.clients.client_flow.notifications.ClientNotifications
import com.privovik.commander.screens.clients.data.Client
import toothpick.config.Module

class ClientFlowModule(
    fragment: ClientFlowFragment,
    client: Client
) : Module() {

    init {
        bind(Client::class.java).toInstance(client)

        // The provider lambda defers reading fragment.viewModel until injection, so building the
        // module does not force the lazy viewModel; the cast holds because ClientFlowViewModel
        // implements every listener bound here.
        bind(ClientEdit.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as ClientEdit.ParentListener }

        bind(ClientNotes.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as ClientNotes.ParentListener }

        bind(ClientCardDetails.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as ClientCardDetails.ParentListener }

        bind(ClientNotifications.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as ClientNotifications.ParentListener }

        bind(ClientNewCard.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as ClientNewCard.ParentListener }

        bind(ClientAppointments.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel as ClientAppointments.ParentListener }

        // Created once when the module is built, so every injection of ClientUpdates through this
        // binding receives the same object.
        bind(ClientFlow.ClientUpdates::class.java).toInstance(ClientFlow.ClientUpdates())
    }
}
