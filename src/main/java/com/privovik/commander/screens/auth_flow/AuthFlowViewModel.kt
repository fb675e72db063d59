/*
 * Runs the auth flow's update loop and serves as parent listener for every child screen, so child
 * outputs re-enter the flow as AuthFlow messages. Each handler wraps its argument in the matching
 * AuthFlow.Msg case and dispatches it, leaving all routing decisions to AuthFlow.update.
 */
package com.privovik.commander.screens.auth_flow

import com.privovik.commander.screens.auth_flow.choose_barber.ChooseBarber
import com.privovik.commander.screens.auth_flow.login.Login
import com.privovik.commander.screens.auth_flow.recover_password.RecoverPassword
import com.privovik.commander.screens.auth_flow.recover_successful.RecoverSuccessful
import com.privovik.commander.screens.auth_flow.set_password.SetPassword
import com.privovik.common.presentation.viewmodel.EffektViewModel
import javax.inject.Inject

class AuthFlowViewModel @Inject constructor(
    deps: AuthFlow.Deps
) : EffektViewModel<AuthFlow.State, AuthFlow.Msg, AuthFlow.Deps>(
    init = AuthFlow.init,
    update = AuthFlow::update,
    deps = deps
), RecoverPassword.ParentListener, SetPassword.ParentListener, ChooseBarber.ParentListener, RecoverSuccessful.ParentListener, Login.ParentListener {
    override fun handleRecoverPasswordMsg(msg: RecoverPassword.Output) {
        this dispatch AuthFlow.Msg.RecoverPasswordMsg(msg)
    }

    override fun handleSetPasswordOutput(output: SetPassword.Output) {
        this dispatch AuthFlow.Msg.SetPasswordMsg(output)
    }

    override fun handleLoginOutput(output: Login.Output) {
        this dispatch AuthFlow.Msg.LoginMsg(output)
    }

    override fun handleRecoverSuccessfulMsg(output: RecoverSuccessful.Output) {
        this dispatch AuthFlow.Msg.RecoverSuccessfulMsg(output)
    }

    /**
     * ChooseBarber hands up its own Msg rather than an Output: OnBarberChosen after submit and
     * OnBackClicked on back.
     */
    override fun handleChooseBarberMsg(msg: ChooseBarber.Msg) {
        this dispatch AuthFlow.Msg.ChooseBarberMsg(msg)
    }

}
