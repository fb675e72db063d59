/*
 * Binds the given client as a fixed instance, so injection in the new-card scope receives it.
 */
package com.privovik.commander.screens.clients.client_flow.new_card

import com.privovik.commander.screens.clients.data.Client
import toothpick.config.Module

class ClientNewCardModule(client: Client) : Module() {

    init {
        bind(Client::class.java).toInstance(client)
    }

}
