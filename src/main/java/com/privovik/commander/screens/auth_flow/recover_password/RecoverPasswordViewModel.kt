/*
 * RecoverPasswordViewModel binds the RecoverPassword logic to the shared EffektViewModel.
 * initialUpdate seeds the first state, Logic::update handles each dispatched Msg, and the injected
 * Dependencies are passed to the base class unchanged.
 */
package com.privovik.commander.screens.auth_flow.recover_password

import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword.Dependencies
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword.Logic
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword.Msg
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class RecoverPasswordViewModel @Inject constructor(
    dependencies: Dependencies
) : EffektViewModel<State, Msg, Dependencies>(
    Logic.initialUpdate,
    Logic::update,
    dependencies
)
