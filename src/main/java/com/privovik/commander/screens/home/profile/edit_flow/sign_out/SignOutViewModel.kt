/*
 * Wires SignOut's initial update and update function into an EffektViewModel, with Deps supplied
 * by injection so effects can reach AuthManager and the router.
 */
package com.privovik.commander.screens.home.profile.edit_flow.sign_out

import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.Deps
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.Msg
import com.privovik.commander.screens.home.profile.edit_flow.sign_out.SignOut.State
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class SignOutViewModel @Inject constructor(
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    init = SignOut.initialUpdate,
    update = SignOut::update,
    deps = deps
)
