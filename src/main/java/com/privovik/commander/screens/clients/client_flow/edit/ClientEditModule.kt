/*
 * Binds the given Client as a fixed instance for the fragment's injection scope.
 */
package com.privovik.commander.screens.clients.client_flow.edit

import com.privovik.commander.screens.clients.data.Client
import toothpick.config.Module

class ClientEditModule(client: Client) : Module() {
    init {
        bind(Client::class.java)
            .toInstance(client)
    }
}
