package com.privovik.commander.screens.home.profile.edit_flow.change_password

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

/**
 * Runs the change password loop: it starts from ChangePassword.initialUpdate, reduces with
 * ChangePassword.update, and gives effects the injected Deps.
 */
class ChangePasswordViewModel @Inject constructor(
        deps: ChangePassword.Deps
) : EffektViewModel<ChangePassword.State, ChangePassword.Msg, ChangePassword.Deps>(
        ChangePassword.initialUpdate,
        ChangePassword::update,
        deps)
