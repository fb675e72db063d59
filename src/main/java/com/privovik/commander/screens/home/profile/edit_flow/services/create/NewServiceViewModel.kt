/*
 * Wires the NewService initial state, built from the injected taxes, categories and barber, and
 * its update function into EffektViewModel.
 */
package com.privovik.commander.screens.home.profile.edit_flow.services.create

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class NewServiceViewModel @Inject constructor(
    deps: NewService.Deps
) : EffektViewModel<NewService.State, NewService.Msg, NewService.Deps>(
    NewService.init(deps.taxes, deps.categories, deps.barber),
    NewService::update,
    deps
)
