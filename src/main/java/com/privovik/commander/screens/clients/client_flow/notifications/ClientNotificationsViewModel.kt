/*
 * The starting state and effects come from ClientNotifications.init applied to the injected
 * client; every message is then reduced by ClientNotifications.update with deps.
 */
package com.privovik.commander.screens.clients.client_flow.notifications

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ClientNotificationsViewModel @Inject constructor(
    deps: ClientNotifications.Deps
) : EffektViewModel<ClientNotifications.State, ClientNotifications.Msg, ClientNotifications.Deps>(
    ClientNotifications.init(deps.client),
    ClientNotifications::update,
    deps
)
