/*
 * Builds the login view model from Login.Logic's initial update, its update function and the
 * injected Login.Deps.
 */
package com.privovik.commander.screens.auth_flow.login

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class LoginViewModel @Inject constructor(
	deps: Login.Deps
): EffektViewModel<Login.State, Login.Msg, Login.Deps>(
	init = Login.Logic.initialUpdate,
	update = Login.Logic::update,
	deps = deps
)
