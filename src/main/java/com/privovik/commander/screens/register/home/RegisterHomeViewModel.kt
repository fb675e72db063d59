/*
 * Builds the screen's view model from the injected deps, starting at RegisterHome.init(deps) and
 * passing each Msg through RegisterHome.update.
 */
package com.privovik.commander.screens.register.home

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class RegisterHomeViewModel @Inject constructor(
  deps: RegisterHome.Deps
) : EffektViewModel<RegisterHome.State, RegisterHome.Msg, RegisterHome.Deps>(
  RegisterHome.init(deps),
  RegisterHome::update,
  deps
)
