/*
 * Toothpick module that binds the given Client as the scope's Client.
 */
package com.privovik.commander.screens.clients.new_client

import com.privovik.commander.screens.clients.data.Client
import toothpick.config.Module

class NewClientModule(client: Client) : Module() {
    init {
        bind(Client::class.java).toInstance(client)
    }
}
