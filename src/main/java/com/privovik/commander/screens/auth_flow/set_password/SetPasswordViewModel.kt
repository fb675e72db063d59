/*
 * Builds the set-password view model. Its starting state holds the injected token and starts no
 * effects, and each message is handled by SetPassword.update.
 */
package com.privovik.commander.screens.auth_flow.set_password

import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.with
import com.privovik.mvu.v2.noEffects
import javax.inject.Inject

class SetPasswordViewModel
@Inject
constructor(
    dependencies : SetPassword.Dependencies
) : EffektViewModel<SetPassword.State, SetPassword.Msg, SetPassword.Dependencies>(
    init = SetPassword.State(passwordToken = dependencies.token).with(noEffects()),
    update = SetPassword::update,
    dependencies
)
