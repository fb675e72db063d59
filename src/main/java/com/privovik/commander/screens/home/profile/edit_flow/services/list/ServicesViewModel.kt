/*
 * Wires the services screen's init and update functions and injected deps into the shared
 * effect-driven view model base.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.list

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class ServicesViewModel @Inject constructor(
    deps: Services.Deps
) : EffektViewModel<Services.State, Services.Msg, Services.Deps>(
    init = Services.init(deps),
    update = Services::update,
    deps = deps
)
