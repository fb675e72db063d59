/*
 * Runs VerifyPhone logic through EffektViewModel. The first update is computed from deps.phone,
 * and every message then goes to Logic.update.
 */
package com.privovik.commander.screens.home.profile.edit_flow.verify_phone

import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class VerifyPhoneViewModel @Inject constructor(
    deps: VerifyPhone.Deps
): EffektViewModel<VerifyPhone.State, VerifyPhone.Msg, VerifyPhone.Deps>(
    init = VerifyPhone.Logic.initialUpdate(deps.phone),
    update = VerifyPhone.Logic::update,
    deps = deps
)
