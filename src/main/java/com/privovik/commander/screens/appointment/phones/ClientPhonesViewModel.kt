/*
 * Connects the screen's update logic to the shared view model base: the first update is built from
 * the phones in the injected Deps, and every later message is handled by Logic.update.
 */
package com.privovik.commander.screens.appointment.phones

import com.privovik.commander.screens.appointment.phones.ClientPhones.Logic
import com.privovik.commander.screens.appointment.phones.ClientPhones.Msg
import com.privovik.commander.screens.appointment.phones.ClientPhones.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ClientPhonesViewModel @Inject constructor(
  deps: ClientPhones.Deps
) : EffektViewModel<State, Msg, ClientPhones.Deps>(
    init = Logic.initialUpdate(deps.phones),
    update = Logic::update,
    deps = deps
)
