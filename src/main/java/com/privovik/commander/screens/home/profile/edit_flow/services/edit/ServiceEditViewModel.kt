package com.privovik.commander.screens.home.profile.edit_flow.services.edit

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

/**
 * The same deps build the initial state and are passed as deps.
 */
class ServiceEditViewModel @Inject constructor(
    deps: ServiceEdit.Deps
) : EffektViewModel<ServiceEdit.State, ServiceEdit.Msg, ServiceEdit.Deps>(
    init = ServiceEdit.init(deps),
    update = ServiceEdit::update,
    deps = deps,
)
